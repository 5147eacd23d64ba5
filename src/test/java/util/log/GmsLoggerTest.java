/*
 * Checks GmsLogger's level gate and message formatting against Robolectric's captured log.
 */
package util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GmsLoggerTest {

    @Test
    public void prefixesMessagesAndLogsDebugOnlyFromTheTagsLevel() {
        // The tag's level is set to INFO, so debug falls below it and warn passes; only the error
        // line is captured.
        ShadowLog.setLoggable("Quiet", Log.INFO);
        GmsLogger logger = new GmsLogger("Quiet", "A", "B");
        assertFalse(logger.isLoggable(Log.DEBUG));
        assertTrue(logger.isLoggable(Log.WARN));
        logger.debug("hidden %d", 1);
        logger.error("%d%% done", 50);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Quiet");
        assertEquals(1, logs.size());
        // The prefix is the remaining constructor names joined as "[A,B] ", and %% in the format
        // becomes a single %.
        assertEquals("[A,B] 50% done", logs.get(0).msg);
        // A message passed without arguments is returned as is, so a lone % is not read as a
        // format.
        assertEquals("100%", new GmsLogger("Plain").formatMessage("100%"));
    }
}
