/*
 * Bridges the application's activity callbacks to one Lifecycle: the host registers itself with
 * the application when constructed, filters callbacks to its own activity, and forwards only
 * resume, pause and destroy.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one activity: its lifecycle moves to RESUMED, PAUSED and DESTROYED as the activity
 * resumes, pauses and is destroyed, until destroy() stops following it.
 */
public class LifecycleHost implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final Lifecycle lifecycle = new Lifecycle();

    public LifecycleHost(Activity activity) {
        this.activity = activity;
        // Registration starts at construction, so the host stays registered with the application
        // until destroy() is called.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void destroy() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        follow(activity, LifecycleStage.RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        follow(activity, LifecycleStage.PAUSED);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        follow(activity, LifecycleStage.DESTROYED);
    }

    private void follow(Activity changed, LifecycleStage stage) {
        // Callbacks arrive for every activity of the application; only the followed activity
        // itself, compared by identity, moves the stage.
        if (changed == activity) {
            lifecycle.moveTo(stage);
        }
    }

    /**
     * Create, start, stop and state-saving callbacks are ignored, so the stage never reports them.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
