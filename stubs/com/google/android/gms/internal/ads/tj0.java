// Stand-in for the minified Google Mobile Ads logger (com.google.android.gms.internal.ads.tj0):
// d(message, error) logs an error, f(message) an info line, to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class tj0 {

    private static final String TAG = "Ads";

    private tj0() {
    }

    public static void d(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void f(String message) {
        Log.i(TAG, message);
    }
}
