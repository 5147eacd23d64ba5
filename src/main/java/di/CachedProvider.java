package di;

import provider.ValueProvider;

/**
 * Asks its delegate once and hands out that same value ever after.
 */
public final class CachedProvider<T> implements ValueProvider<T> {
    private ValueProvider<T> delegate;
    private T value;

    private CachedProvider(ValueProvider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> ValueProvider<T> of(ValueProvider<T> delegate) {
        return new CachedProvider<>(delegate);
    }

    /**
     * The delegate doubles as a not-yet-asked marker. The first call stores the delegate's result
     * and drops the delegate, so later calls return that value, even null, without asking again.
     * synchronized keeps two concurrent first calls from both asking.
     */
    @Override
    public synchronized T get() {
        if (this.delegate != null) {
            this.value = this.delegate.get();
            this.delegate = null;
        }
        return this.value;
    }
}
