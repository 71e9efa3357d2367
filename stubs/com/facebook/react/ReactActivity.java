/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike React Native's ReactActivity, this stub has no onPause, so the instance manager never
 * hears of a pause.
 */
public abstract class ReactActivity extends Activity {
    private ReactActivityDelegate delegate;

    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createReactActivityDelegate();
        delegate.loadApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.getReactInstanceManager().onHostDestroy();
    }
}
