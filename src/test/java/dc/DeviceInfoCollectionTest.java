/*
 * Drives the device-info native module along the path the JS side uses. The module is looked up by
 * name on the app's React context and called with a map of string properties and a promise, and
 * the test waits for that promise to settle. Each test starts from the real application and builds
 * MainActivity when the module needs a current screen. It then reads either the resolved
 * deviceInfo JSON or the rejection code. Call-state tracking is checked through Robolectric's
 * TelephonyManager shadow, whose state changes reach whatever callback the module registered.
 */
package dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.ralrezo.mobile.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** NativeModules.RSAAACollectionModule.collectDeviceInfo as the JS side calls it in the running app. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectionTest {
    private ReactApplicationContext reactContext;

    @Before
    public void startApp() {
        // Granted before any collection, so a missing telephony callback in the second test comes
        // from the usePhoneCall flag and not from a denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Read once the application has started and before any activity exists; the rejection test
        // relies on this context being present even when no screen was built.
        reactContext = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void collectsDeviceFactsAndTracksTheCallState() throws Exception {
        // Setting up the activity resumes it, and in the React stub a resume hands the activity to
        // the context as the current activity the module needs.
        Robolectric.buildActivity(MainActivity.class).setup();

        JSONObject info = collect(JavaOnlyMap.of("usePhoneCall", "true"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("osVersion"));
        assertEquals(Locale.getDefault().getLanguage(), info.getString("language"));

        TelephonyManager telephony = (TelephonyManager) reactContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The first collection above registered this callback; later state changes go to it and
        // show up in the next collection's callState.
        assertNotNull(shadowOf(telephony).getLastTelephonyCallback());
        // The reported codes differ from the platform constants: RINGING, whose value is 1, is
        // reported as "2", and OFFHOOK, value 2, is reported as "1"; IDLE stays "0".
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals("2", collect(JavaOnlyMap.of("usePhoneCall", "true")).getString("callState"));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals("1", collect(JavaOnlyMap.of("usePhoneCall", "true")).getString("callState"));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("0", collect(JavaOnlyMap.of("usePhoneCall", "true")).getString("callState"));
    }

    @Test
    public void withoutUsePhoneCallNoTrackingStarts() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TelephonyManager telephony = (TelephonyManager) reactContext.getSystemService(Context.TELEPHONY_SERVICE);

        assertFalse(collect(new JavaOnlyMap()).has("callState"));
        assertFalse(collect(JavaOnlyMap.of("usePhoneCall", "false")).has("callState"));
        assertNull(shadowOf(telephony).getLastTelephonyCallback());
    }

    @Test
    public void withNoCurrentScreenTheCollectionIsRejected() throws Exception {
        // No activity was built here, so the module finds no current screen and rejects with code
        // error without resolving.
        Result result = call(JavaOnlyMap.of("usePhoneCall", "true"));
        assertEquals("error", result.code);
        assertNull(result.value);
    }

    private JSONObject collect(JavaOnlyMap properties) throws Exception {
        Result result = call(properties);
        assertNull(result.code);
        return new JSONObject(((ReadableMap) result.value).getString("deviceInfo"));
    }

    /** Calls the module found by name, waits for its background task, then runs the main thread's work. */
    private Result call(JavaOnlyMap properties) throws Exception {
        RSAAACollectionModule module = (RSAAACollectionModule) reactContext.getNativeModule("RSAAACollectionModule");
        Result result = new Result();
        module.collectDeviceInfo(properties, result);
        // The latch opens on either resolve or reject, so a module that never settles fails after
        // ten seconds instead of hanging the test.
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static final class Result implements Promise {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object value;
        volatile String code;

        @Override
        public void resolve(Object value) {
            this.value = value;
            done.countDown();
        }

        @Override
        public void reject(String code, Throwable throwable) {
            this.code = code;
            done.countDown();
        }
    }
}
