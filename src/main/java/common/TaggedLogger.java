package common;

/**
 * A logger for one log tag.
 */
public final class TaggedLogger {
    public TaggedLogger(String tag) {
    }
}
