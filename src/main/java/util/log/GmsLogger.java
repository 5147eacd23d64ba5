/*
 * Logs under one tag and prefixes each message with the components given at construction. The
 * constructor checks Log.isLoggable once to fix the lowest enabled level. debug is filtered by
 * that level, while error always writes.
 */
package util.log;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import java.util.Locale;

/**
 * A logging wrapper for android.util.Log that prefixes messages with bracketed components.
 */
public class GmsLogger {
    private final String name;
    private final String prefix;
    private final int minLevel; //its for min log level

    public GmsLogger(@RecentlyNonNull String tag, @RecentlyNonNull String... components) {
        String prefixText;
        int length = components.length;
        // With no components the prefix is empty; with "a" and "b" it becomes "[a,b] ".
        if (length == 0) {
            prefixText = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < length; i++) {
                String component = components[i];
                // Before the first component the builder holds only "[", so a comma goes only
                // between components. An empty first component adds nothing, so "" followed by "b"
                // gives "[b] ".
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(component);
            }
            builder.append("] ");
            prefixText = builder.toString();
        }
        this.prefix = prefixText;
        this.name = tag;
        // Starts at VERBOSE (2) and climbs one level at a time toward ASSERT (7).
        int level = Log.VERBOSE;
        new com.google.android.gms.common.internal.GmsLogger(tag);
        // Lowest level loggable for this tag, or 8 when none is
        while (true) {
            if (level > Log.ASSERT) {
                level = 8;
                break;
            } else if (Log.isLoggable(this.name, level)) {
                break;
            } else {
                level++;
            }
        }
        this.minLevel = level;
    }

    public void debug(@RecentlyNonNull String message, @Nullable Object... args) {
        // With minLevel 8 no debug message is written; with minLevel 3 (DEBUG) it is.
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.name, formatMessage(message, args));
        }
    }

    public void error(@RecentlyNonNull String message, @Nullable Object... args) {
        // Written without the isLoggable check that debug uses.
        Log.e(this.name, formatMessage(message, args));
    }

    @RecentlyNonNull
    protected String formatMessage(@RecentlyNonNull String message, @Nullable Object... args) {
        // Formats only when arguments are given, so a message containing "%" with no arguments is
        // logged as is. Locale.US keeps number formatting the same on every device.
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return this.prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        // For example, with minLevel 4 (INFO), isLoggable(3) is false and isLoggable(6) is true.
        return this.minLevel <= level;
    }
}
