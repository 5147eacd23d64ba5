// Stand-in for the minified Google Mobile Ads settings holder (com.google.android.gms.internal.ads.sj0):
// h(boolean) sets whether ad debug logging is on.
package com.google.android.gms.internal.ads;

public final class sj0 {

    private static boolean debugLoggingEnabled;

    private sj0() {
    }

    public static void h(boolean enabled) {
        debugLoggingEnabled = enabled;
    }
}
