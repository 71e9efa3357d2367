/*
 * Listens for the package broadcast that switches call-state tracking on and, when its extra reads
 * true, starts following the phone's call state through the telephony service. On Android 12 and
 * later a TelephonyCallback adapter forwards each state to an inner listener; earlier versions use
 * a PhoneStateRecorder. Both paths store the latest state in CallStatePrefs as a short code.
 */
package phone.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import sdk.CallStatePrefs;
import sdk.SdkLog;

public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Requires Android 12, where registerTelephonyCallback exists; callbacks run on the context's
     * main executor.
     */
    public void registerCallback(Context context) {
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.registerTelephonyCallback( context.getMainExecutor(),
                new TelephonyCallbackAdapter(new CallStateListener() {
                    @Override
                    public void onStateChanged(int callState) {
                        // Maps idle to "0", off-hook to "1" and ringing to "2"; other values are
                        // not saved. For example a ringing phone stores "2".
                        switch (callState) {
                            //Hang up
                            case TelephonyManager.CALL_STATE_IDLE:
                                CallStatePrefs.saveCallState(context, "0");
                                break;
                            //Waiting for answer
                            case TelephonyManager.CALL_STATE_RINGING:
                                CallStatePrefs.saveCallState(context, "2");
                                break;

                            //Answering
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                CallStatePrefs.saveCallState(context, "1");
                                break;

                            default:
                                break;
                        }

                    }
                })
        );
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // The extra is sent as a string, so the check below compares text rather than reading a
        // boolean.
        String mUsePhoneCall =   intent.getStringExtra("mUsePhoneCall");

        SdkLog.debug("PhoneSta", "PhoneStateBroadcastReceiver");
        try {
            String action = intent.getAction();
            // Any exception here, such as a missing action or extra giving a null, is caught below
            // and the broadcast has no effect.
            if (action.equals("com.rsa.mobilesdk.sdk.myaction")) {
                if (mUsePhoneCall.equalsIgnoreCase("true")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // For Android 12 and above
                        registerCallback(context);
                    } else {
                        // For Android 11 and below
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // The recorder's enabled flag is true here, since this branch runs only
                        // when the extra equals true ignoring case.
                        tm.listen(new PhoneStateRecorder(context, Boolean.valueOf(mUsePhoneCall)),
                                PhoneStateListener.LISTEN_CALL_STATE);
                    }
                    SdkLog.debug("PhoneSta", "PhoneStateBroadcastReceiver");
                }
            }
        }catch (Exception e){

        }
    }
    interface CallStateListener {
        void onStateChanged(int callState);
    }
    /**
     * Bridges the platform TelephonyCallback to the inner listener interface, passing each call
     * state through unchanged.
     */
    static class TelephonyCallbackAdapter extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        private final PhoneStateReceiver.CallStateListener listener;
        public TelephonyCallbackAdapter(PhoneStateReceiver.CallStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallStateChanged(int state) {
            listener.onStateChanged(state);
        }
    }
}
