/*
 * Runs the ad debug updater under Robolectric, where the lookup fails. It checks that the setting
 * is still written as false and that the failure is logged under the Ads tag.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.internal.ads.sj0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdDebugUpdaterTest {

    @Test
    public void failedLookupStillUpdatesTheSettingAsFalse() {
        // Starts as true so that reading false afterwards proves the updater wrote the value.
        sj0.debugLogging = true;
        new AdDebugUpdater(RuntimeEnvironment.getApplication()).run();
        assertFalse(sj0.debugLogging);
        assertEquals("Fail to get isAdIdFakeForDebugLogging", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
