package di;

/**
 * The checks the generated component runs on what its builder is given.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws a NullPointerException with no message for null; otherwise returns the value
     * unchanged, so it can wrap an argument inline.
     */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Fails when a builder is built before the value of the given type was set.
     */
    public static <T> void requireBuilderValue(T value, Class<T> type) {
        if (value == null) {
            // For AppComponent.class the message reads "di.AppComponent must be set".
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
