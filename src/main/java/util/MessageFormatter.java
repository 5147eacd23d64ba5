/*
 * Serialises a push message object with Gson so it can be logged.
 */
package util;

import com.google.gson.Gson;

/**
 * Turns a push message part into JSON text for the log.
 */
public class MessageFormatter {
    /**
     * One Gson kept per formatter and reused for every message.
     */
    private final Gson gson = new Gson();

    public String format(Object message) {
        return gson.toJson(message);
    }
}
