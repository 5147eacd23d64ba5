/*
 * Checks the boundary of Session.isOlderThan for a session created at 1000.
 */
package session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void sessionIsOlderOnlyWhenCreatedStrictlyBefore() {
        Session session = new Session(1000, new SessionInfo(), new SessionState(), new BooleanPair(true, false), 0, 0);
        // The session is older than 1001 but not older than 1000 itself, so equal times do not
        // count as older.
        assertTrue(session.isOlderThan(1001));
        assertFalse(session.isOlderThan(1000));
    }
}
