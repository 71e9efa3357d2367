/* Stand-in for Google Play services sign-in, an outside service that is not rebuilt here. */
package com.google.android.gms.common.api;

/** The outcome code of a Play services call. */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
