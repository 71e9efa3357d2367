package sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last call-state code in the app's shared preferences. */
public final class CallStatePrefs {
    private static final String PREFS_NAME = "call_state";
    private static final String KEY_CALL_STATE = "callState";

    private CallStatePrefs() {
    }

    public static void saveCallState(Context context, String callState) {
        prefs(context).edit().putString(KEY_CALL_STATE, callState).apply();
    }

    /** The stored code, or null when no call state was seen yet. */
    public static String getCallState(Context context) {
        return prefs(context).getString(KEY_CALL_STATE, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
