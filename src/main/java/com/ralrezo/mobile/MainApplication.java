/*
 * Application object that owns the single React Native host for the process. The host disables
 * developer support and the new architecture and loads the JS entry module "index". It adds the
 * manually registered collection package to the autolinked list. On start, the native library
 * loader is set up before Bootstrap receives the host's instance manager. Receiver registration
 * goes through an override that picks its flags by SDK level.
 */
package com.ralrezo.mobile;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import bc.Bootstrap;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import dc.RSAAACollectionPackage;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost reactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          // Packages that cannot be autolinked yet can be added manually here
          packages.add(new RSAAACollectionPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }

        @Override
        protected boolean isNewArchEnabled() {
          return false;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Native libraries are initialized first, before the next line asks the host for its instance
    // manager.
    SoLoader.init(this, true);
    Bootstrap.start(this, getReactNativeHost().getReactInstanceManager());
  }

  // ✅ Android 14 (API 34) compatibility for registerReceiver
  // the 2-arg call registers as exported on API 34+
  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    // The three-argument path is taken only when both the device's API level and the app's target
    // SDK are 34 or higher. Otherwise the plain two-argument overload is used.
    if (Build.VERSION.SDK_INT >= 34 && getApplicationInfo().targetSdkVersion >= 34) {
      return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      return super.registerReceiver(receiver, filter);
    }
  }
}
