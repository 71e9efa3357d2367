/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react;

import android.widget.FrameLayout;

public class ReactActivityDelegate {
    private final ReactActivity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Starts the React context if not yet started and shows the component's root view, empty here
     * (the JS screens are not part of this project) and tagged with the component's name.
     */
    protected void loadApp() {
        getReactInstanceManager().createReactContextInBackground();
        FrameLayout rootView = new FrameLayout(activity);
        rootView.setTag(mainComponentName);
        activity.setContentView(rootView);
    }
}
