/* Stand-in for Firebase Installations, an outside token service that is not rebuilt here. */
package com.google.firebase.installations;

/** An installation's auth token; only the type is used. */
public abstract class InstallationTokenResult {
}
