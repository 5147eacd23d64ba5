package common;

/**
 * A logger for one log tag.
 */
public final class TaggedLogger {
    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }
}
