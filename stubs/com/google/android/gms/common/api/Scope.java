/* Stand-in for Google Play services sign-in, an outside service that is not rebuilt here. */
package com.google.android.gms.common.api;

/** An OAuth scope, named by its URI. */
public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
