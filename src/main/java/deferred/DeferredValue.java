/*
 * Having only get, it can be implemented by a constructor reference such as
 * RemoteConfigComponent::new.
 */
package deferred;

/**
 * A value that is made only when it is first asked for.
 */
public interface DeferredValue<T> {
    T get();
}
