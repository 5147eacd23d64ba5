/*
 * Immutable pair of booleans with public final fields and no equality methods.
 */
package session;

public class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
