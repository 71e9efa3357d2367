/*
 * Records call-state changes reported by the older PhoneStateListener API into CallStatePrefs,
 * using the same codes as the newer callback path.
 */
package phone.state;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import sdk.CallStatePrefs;
import sdk.SdkLog;

public class PhoneStateRecorder extends PhoneStateListener {
    Context context;
    /**
     * When false, every callback is ignored and nothing is stored or logged.
     */
    boolean enabled;

    public PhoneStateRecorder(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Lets the base listener handle the callback first.
        super.onCallStateChanged(state, incomingNumber);
        if (enabled) {
            // Idle saves "0", off-hook "1", ringing "2", each with a debug log; any other state is
            // skipped. The incoming number is not stored here.
            switch (state) {
                //Hang up
                case TelephonyManager.CALL_STATE_IDLE:
                    CallStatePrefs.saveCallState(context, "0");
                    SdkLog.debug("Phone state ", "Phone state Idle");
                    break;
                //Waiting for answer
                case TelephonyManager.CALL_STATE_RINGING:
                    CallStatePrefs.saveCallState(context, "2");
                    SdkLog.debug("Phone state ", "Phone state Ringing");
                    break;

                //Answering
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    CallStatePrefs.saveCallState(context, "1");
                    SdkLog.debug("Phone state ", "Phone state Off hook");
                    break;

                default:
                    break;
            }
        }
    }
}
