/*
 * Runs the app's start under Robolectric and checks that React, its native module and the main
 * screen are wired up, and that receivers registered without flags end up exported.
 */
package com.ralrezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;

import dc.RSAAACollectionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The app's start as Android runs it: the application from the manifest, then the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsReactAndShowsTheAppScreen() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
        // Before any activity exists, React has already begun creating its context, and the
        // collection module is registered under the name RSAAACollectionModule.
        assertTrue(manager.hasStartedCreatingInitialContext());
        ReactApplicationContext reactContext = manager.getCurrentReactContext();
        assertTrue(reactContext.getNativeModule("RSAAACollectionModule") instanceof RSAAACollectionModule);
        // No screen is current yet, so the context has no activity.
        assertNull(reactContext.getCurrentActivity());

        // setup() drives the activity through create, start and resume, so the asserts below see a
        // fully shown screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals("ncbMobileApp", content.getChildAt(0).getTag());
        // Resuming the screen makes it React's current activity.
        assertSame(activity, reactContext.getCurrentActivity());

        // Destroying the screen must clear it from the React context again.
        controller.pause().stop().destroy();
        assertNull(reactContext.getCurrentActivity());
    }

    @Test
    public void registersReceiversWithoutFlagsAsExported() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Registering with only a filter and no flags argument is the case under test.
        app.registerReceiver(receiver, new IntentFilter("com.ralrezo.mobile.TEST"));

        // The shadow lists every receiver with the flags it was registered with; the search stops
        // at the one added here.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                assertEquals(Context.RECEIVER_EXPORTED, wrapper.flags);
                return;
            }
        }
        throw new AssertionError("receiver was not registered");
    }
}
