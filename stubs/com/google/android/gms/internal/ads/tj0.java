// Stand-in for the Mobile Ads SDK's minified com.google.android.gms.internal.ads.tj0: its logger
// (d logs an error with its cause, f logs information), under the SDK's tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class tj0 {
    public static void d(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void f(String message) {
        Log.i("Ads", message);
    }
}
