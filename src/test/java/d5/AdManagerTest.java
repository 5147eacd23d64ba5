package d5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.AdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void shownRewardedAdGrantsRewardThenClosesAndTheNextOneLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager adManager = new AdManager(activity);
        List<String> events = new ArrayList<>();
        adManager.loadInterstitial(new AdCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        adManager.getRewardedAd().show(activity, adReward -> events.add("reward " + adReward.getAmount()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "reward 1", "closed", "loaded"), events);
    }
}
