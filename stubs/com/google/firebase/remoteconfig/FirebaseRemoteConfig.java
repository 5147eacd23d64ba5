// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no
// config server here, so fetchAndActivate succeeds with nothing new (unless a test gave the next
// fetch's values) and every other key answers the default set by setDefaultsAsync, turned into a
// string as Remote Config stores it (an object default as its Gson JSON).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> nextFetch = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The settings are ignored, so their fetch interval and timeout have no effect.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Gson gson = new Gson();
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                defaults.put(entry.getKey(), String.valueOf(value));
            } else if (value instanceof byte[]) {
                defaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                defaults.put(entry.getKey(), gson.toJson(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** Test call: the config server answers this value at the next fetch only. */
    public void answerNextFetchForTest(String key, String value) {
        nextFetch.put(key, value);
    }

    /** Activates what the server answered; completes with whether that was anything. */
    public Task<Boolean> fetchAndActivate() {
        // Clearing drops values from earlier fetches; Firebase keeps activated values until a
        // later fetch replaces them.
        activated.clear();
        activated.putAll(nextFetch);
        nextFetch.clear();
        return Tasks.forResult(!activated.isEmpty());
    }

    public String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value != null ? value : "";
    }
}
