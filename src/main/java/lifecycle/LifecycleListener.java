/*
 * Told each new stage that a Lifecycle moves to.
 */
package lifecycle;

public interface LifecycleListener {
    void onLifecycleChanged(LifecycleStage stage);
}
