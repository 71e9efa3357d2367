/* Stand-in for react-native-keychain's SecurityLevel, whose library needs the React Native runtime. */
package com.oblador.keychain;

public enum SecurityLevel {
    ANY
}
