package bc;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/** Starts React as the app starts, so its context is ready before the first screen. */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void start(Context context, ReactInstanceManager reactInstanceManager) {
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
    }
}
