/*
 * One-method supplier that a generated component calls for each value it needs.
 */
package provider;

/**
 * Supplies one kind of value to the dependency graph.
 */
public interface ValueProvider<T> {
    T get();
}
