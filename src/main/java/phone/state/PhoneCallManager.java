/*
 * Ties a call-state broadcast receiver to a lifecycle host. Construction subscribes to the host,
 * registers the receiver when phone-call use is on and the host is initialized or resumed, then
 * sends a broadcast scoped to this package carrying that flag, which the receiver uses to start
 * telephony listening. Later lifecycle changes register again or unregister, and destroy tears
 * everything down and releases the host.
 */
package phone.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import lifecycle.LifecycleHost;
import lifecycle.LifecycleListener;
import lifecycle.LifecycleStage;
import sdk.SdkLog;

public class PhoneCallManager implements PhoneCallController, LifecycleListener {

    Context context;

    PhoneStateReceiver receiver;

    PhoneCallController delegate;
    private final boolean usePhoneCall;

    private LifecycleHost lifecycleOwner;

    /**
     * Stays zero below Android 13, where it is not passed to registration.
     */
    int receiverFlags;

    /**
     * Tracks whether the receiver is currently registered, so unregister only calls
     * unregisterReceiver after a successful registration.
     */
    private boolean registered;

    public PhoneCallManager(LifecycleHost lifecycleOwner, boolean usePhoneCall, Context context) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.usePhoneCall = usePhoneCall;
        receiver = new PhoneStateReceiver();
        initialize();
    }

    public static PhoneCallController create(LifecycleHost lifecycleOwner, boolean usePhoneCall, Context context) {
        return new PhoneCallManager(lifecycleOwner, usePhoneCall, context);
    }

    /**
     * Adds the lifecycle listener, registers, then broadcasts the flag within this app's package as
     * a string that the receiver compares with "true".
     */
    private void initialize() {
        lifecycleOwner.getLifecycle().addListener(this);
        Intent intent = new Intent("com.rsa.mobilesdk.sdk.myaction")
                .setPackage(context.getPackageName())
                .putExtra("mUsePhoneCall", String.valueOf(usePhoneCall));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) // Android 13 and above
            receiverFlags =  Context.RECEIVER_NOT_EXPORTED ;

        // Registration comes before the broadcast so the receiver, when phone-call use is on, is
        // already listening for it.
        register();
        context.sendBroadcast(intent);
    }


    @Override
    public void destroy() {
        unregister();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeListener(this);
            lifecycleOwner.destroy();
        }
        // Nulls the host, so a second destroy skips the listener removal and host destroy.
        delegate = null;
        lifecycleOwner = null;
    }


    @Override
  public void onLifecycleChanged(LifecycleStage state) {
        SdkLog.debug("RsaPhoneCallManager", "onLifecycleChanged=" + state.name());
        switch (state) {
            case INITIALIZED:
            case RESUMED:
                register();
                break;
            case DESTROYED:
                unregister();
                break;
        }
    }

    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void register() {
        if (usePhoneCall) {
            IntentFilter intentFilter = new IntentFilter("com.rsa.mobilesdk.sdk.myaction");
            // Registers only at the initialized or resumed stage; at any other stage the call does
            // nothing.
            if (lifecycleOwner.getLifecycle().getStage() == LifecycleStage.INITIALIZED
                    || lifecycleOwner.getLifecycle().getStage() == LifecycleStage.RESUMED) {

                // The overload taking flags exists only from Android 13, so older versions use the
                // two-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) // Android 13 and above
                    context.registerReceiver(receiver, intentFilter, receiverFlags);
                else
                    context.registerReceiver(receiver, intentFilter);
                registered = true;
            }
        }
    }

    public void unregister() {
        // Unregisters only a registered receiver, at whatever stage the lifecycle is.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
