/*
 * Listeners are told synchronously, on the thread that moves the stage, in the order they were
 * added.
 */
package lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A stage that starts at INITIALIZED and tells its listeners each change. */
public class Lifecycle {
    /**
     * A copy-on-write list lets a listener add or remove listeners while it is being told, without
     * breaking the loop.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LifecycleStage stage = LifecycleStage.INITIALIZED;

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public LifecycleStage getStage() {
        return stage;
    }

    void moveTo(LifecycleStage newStage) {
        // Moving to the stage already held tells nobody.
        if (stage == newStage) {
            return;
        }
        stage = newStage;
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleChanged(newStage);
        }
    }
}
