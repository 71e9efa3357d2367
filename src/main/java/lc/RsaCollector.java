package lc;

import android.app.Activity;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Properties;

import lifecycle.LifecycleHost;
import phone.state.PhoneCallController;
import phone.state.PhoneCallManager;
import sdk.CallStatePrefs;

/**
 * Collects this device's facts for the screen that is current. Without one it starts nothing and
 * collects nothing.
 */
public class RsaCollector {
    private final Activity activity;
    private boolean usePhoneCall;
    private PhoneCallController phoneCallController;

    private RsaCollector(Activity activity) {
        this.activity = activity;
    }

    public static RsaCollector create(Activity activity) {
        return new RsaCollector(activity);
    }

    /** Reads "usePhoneCall" and starts call-state tracking, which acts only when it is "true". */
    public void setProperties(Properties properties) {
        usePhoneCall = Boolean.parseBoolean(properties.getProperty("usePhoneCall"));
        if (activity != null) {
            phoneCallController = PhoneCallManager.create(new LifecycleHost(activity), usePhoneCall, activity);
        }
    }

    /** The device's facts as a JSON object string, or null without a current screen. */
    public String getDeviceInfo() {
        if (activity == null) {
            return null;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("language", Locale.getDefault().getLanguage());
            if (usePhoneCall) {
                info.put("callState", CallStatePrefs.getCallState(activity));
            }
            return info.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public void close() {
        if (phoneCallController != null) {
            phoneCallController.destroy();
        }
    }
}
