/*
 * Covers the phone-call tracking around MainActivity. One part is the recorder, which writes
 * call-state codes into CallStatePrefs when enabled. The other is the manager, which ties its
 * PhoneStateReceiver to a screen's lifecycle. Receiver registrations are counted by identity in
 * Robolectric's application shadow, and one test sends a real call-state change through the
 * manager's own receiver.
 */
package phone.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ralrezo.mobile.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import lifecycle.LifecycleHost;
import sdk.CallStatePrefs;

@RunWith(RobolectricTestRunner.class)
public class CallStateTrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recorderStoresCodesOnlyWhileEnabled() {
        // A disabled recorder writes nothing, so the stored value stays null.
        new PhoneStateRecorder(app, false).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertNull(CallStatePrefs.getCallState(app));

        PhoneStateRecorder recorder = new PhoneStateRecorder(app, true);
        // Each change overwrites the code stored before it.
        recorder.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals("2", CallStatePrefs.getCallState(app));
        recorder.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        assertEquals("1", CallStatePrefs.getCallState(app));
        recorder.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals("0", CallStatePrefs.getCallState(app));
    }

    @Test
    public void managerFollowsItsScreensLifecycle() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PhoneCallManager manager = new PhoneCallManager(new LifecycleHost(screen.get()), true, screen.get());
        // Built on a resumed screen, the manager has registered its receiver exactly once.
        assertEquals(1, registrations(manager.receiver));

        screen.pause();
        // Clearing after the pause means the next count can only come from a registration on
        // resume.
        shadowOf(app).clearRegisteredReceivers();
        screen.resume();
        assertEquals(1, registrations(manager.receiver));

        screen.pause();
        // Pausing does not unregister: the receiver stays until the screen is destroyed.
        assertEquals(1, registrations(manager.receiver));
        screen.stop().destroy();
        assertEquals(0, registrations(manager.receiver));
        // A second release after the screen's destroy must leave the count at zero without
        // failing.
        manager.destroy();
        assertEquals(0, registrations(manager.receiver));
    }

    @Test
    public void managersOwnReceiverGetsTheFlagAndStartsTracking() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearRegisteredReceivers(); // the manifest's receiver too: only the manager's is left
        new PhoneCallManager(new LifecycleHost(screen.get()), true, screen.get());
        // Runs the work posted to the main looper, so the manager's receiver gets the flag and
        // starts tracking before the call state changes.
        shadowOf(Looper.getMainLooper()).idle();

        TelephonyManager telephony = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing reaches the prefs as 2 through the manager's receiver alone.
        assertEquals("2", CallStatePrefs.getCallState(app));
    }

    @Test
    public void destroyReleasesTheReceiverAtAnyStageAndOnlyWhatWasRegistered() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PhoneCallManager manager = new PhoneCallManager(new LifecycleHost(screen.get()), true, screen.get());
        manager.destroy();
        assertEquals(0, registrations(manager.receiver));

        PhoneCallManager withoutFlag = new PhoneCallManager(new LifecycleHost(screen.get()), false, screen.get());
        screen.pause().stop().destroy();
        // A manager made without the flag is torn down with its screen and leaves no registration
        // behind.
        assertEquals(0, registrations(withoutFlag.receiver));
    }

    private int registrations(PhoneStateReceiver receiver) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Matched by identity, since other receivers may also be registered.
            if (wrapper.broadcastReceiver == receiver) {
                count++;
            }
        }
        return count;
    }
}
