/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
