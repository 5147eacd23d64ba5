package session;

/**
 * Describes a session, kept by the session record.
 */
public class SessionInfo {
}
