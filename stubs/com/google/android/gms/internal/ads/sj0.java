// Stand-in for the Mobile Ads SDK's minified com.google.android.gms.internal.ads.sj0: holds the
// ad debug logging setting.
package com.google.android.gms.internal.ads;

public final class sj0 {
    public static volatile boolean debugLogging;

    public static void h(boolean enabled) {
        debugLogging = enabled;
    }
}
