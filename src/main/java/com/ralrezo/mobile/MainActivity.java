/*
 * Android activity that hosts the React Native component registered under the name returned below.
 * ActivityInitializer runs before the base setup, and the delegate is built with the Fabric and
 * concurrent-rendering flags read from the default entry point.
 */
package com.ralrezo.mobile;

import android.os.Bundle;

import af.ActivityInitializer;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "ncbMobileApp"; // must be the same name as AppRegistry.registerComponent
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
      this,
      getMainComponentName(),
      DefaultNewArchitectureEntryPoint.getFabricEnabled(),
      DefaultNewArchitectureEntryPoint.getConcurrentReactEnabled()
    );
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, which then receives no saved state.
    ActivityInitializer.init(this);

    // pass null (avoids restoring fragments)
    super.onCreate(null);
  }

}
