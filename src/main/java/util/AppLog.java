/*
 * Thin wrapper over android.util.Log that always uses one tag. Each level passes its message
 * through format, which applies String.format only when arguments are present.
 */
package util;

import android.util.Log;

/**
 * The app's log. A message is used as a format only when arguments are given, so text holding a
 * '%' (an encoded URL, say) is logged as is.
 */
public final class AppLog {
    /**
     * Every entry shares this tag, so filtering logcat by it shows the whole app's log.
     */
    private static final String TAG = "GuessTheImage";

    private AppLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        // Example: debug("%d levels", 3) logs "3 levels", while debug("a%2Fb") has no arguments
        // and is logged unchanged, so the '%' is never parsed as a format.
        return args.length == 0 ? message : String.format(message, args);
    }
}
