/*
 * Read-only view exposing only a session's flag pair and state.
 */
package session;

public interface SessionView {
    BooleanPair getFlags();

    SessionState getState();
}
