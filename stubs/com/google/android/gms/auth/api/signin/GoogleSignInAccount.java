/* Stand-in for Google Play services sign-in, an outside service that is not rebuilt here. */
package com.google.android.gms.auth.api.signin;

/** A signed-in account; this stand-in carries no account data. */
public class GoogleSignInAccount {
}
