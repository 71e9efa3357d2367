/* Stand-in for React Native (react-android), which needs its Android native libraries and cannot run on the JVM. */
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/** The autolinked packages, of which there are none here. */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
