package af;

import android.app.Activity;
import android.view.Window;

/** Prepares an activity's window before its content is set. */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    /** No title bar, so React's root view fills the screen. */
    public static void init(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
