/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
    private final Context context;
    private final List<ReactPackage> packages;
    private volatile ReactApplicationContext currentReactContext;
    private boolean started;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    /** Makes the React context and registers each package's native modules, once. */
    public synchronized void createReactContextInBackground() {
        if (started) {
            return;
        }
        started = true;
        // Built at once on the calling thread, unlike React Native's background build.
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        currentReactContext = reactContext;
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return started;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        // A resume that arrives before the context exists is lost here, unlike in React Native.
        if (currentReactContext != null) {
            currentReactContext.setCurrentActivity(activity);
        }
    }

    public void onHostDestroy() {
        if (currentReactContext != null) {
            currentReactContext.setCurrentActivity(null);
        }
    }
}
