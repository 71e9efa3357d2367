/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /** There are no native libraries to load on the JVM. */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
