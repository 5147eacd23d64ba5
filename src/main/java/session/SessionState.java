package session;

/**
 * State of a session, kept by the session record.
 */
public class SessionState {
}
