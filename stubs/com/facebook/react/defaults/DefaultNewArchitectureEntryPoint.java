/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react.defaults;

/** The old architecture: Fabric and concurrent React are both off, as isNewArchEnabled() says. */
public class DefaultNewArchitectureEntryPoint {
    public static boolean getConcurrentReactEnabled() {
        return false;
    }

    public static boolean getFabricEnabled() {
        return false;
    }
}
