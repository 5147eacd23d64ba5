/*
 * Typed reads and writes over one private SharedPreferences file. Each getter supplies the default
 * itself, so callers never pass one. -1 lets a stored 0 mean something, "" lets callers call
 * equals without a null check, and one boolean key defaults to true. Writes use apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and progress in one SharedPreferences file. An unset key reads as false, -1
 * or "", except IS_NOTIFICATION_ON: notifications are on until the user switches them off.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // One file for the whole app; MODE_PRIVATE keeps it readable only by this app.
        preferences = context.getSharedPreferences("GuessTheImage", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // The default is true only for IS_NOTIFICATION_ON; every other unset boolean reads false.
        return preferences.getBoolean(key, key.equals("IS_NOTIFICATION_ON"));
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // -1 for a missing key, so a stored 0 can be told apart from "never set".
        return preferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // Never returns null for a missing key, so callers can call equals on the result directly.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
