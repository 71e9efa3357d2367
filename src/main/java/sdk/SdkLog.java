/*
 * Writes debug messages to Android's log under the given tag.
 */
package sdk;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
