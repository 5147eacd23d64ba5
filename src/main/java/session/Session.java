/*
 * Immutable session snapshot whose creation time, info, state and flags are set once and exposed
 * both as public fields and getters; SessionView covers only flags and state.
 */
package session;

public class Session implements SessionView {
    public final BooleanPair flags;
    public final SessionState state;
    public final SessionInfo info;
    public final long createdAt;

    public Session(long createdAt, SessionInfo info, SessionState state, BooleanPair flags, int reservedFirst, int reservedSecond) {
        this.createdAt = createdAt;
        this.info = info;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public BooleanPair getFlags() {
        return flags;
    }

    @Override
    public SessionState getState() {
        return state;
    }

    public SessionInfo getInfo() {
        return info;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Strict comparison: a session created exactly at time is not older.
     */
    public boolean isOlderThan(long time) {
        return this.createdAt < time;
    }
}
