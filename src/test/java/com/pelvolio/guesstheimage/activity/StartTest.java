/*
 * Drives a cold start. The splash activity is built, and the main looper's clock is moved past its
 * delay. The intent the splash started is then used to build MainActivity, whose home fragment and
 * stored preferences are checked. The looper is advanced or idled between steps because the
 * splash's timed start and the main screen's fragment setup both run through it.
 */
package com.pelvolio.guesstheimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.fragment.HomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreenAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms is just short of the delay, so nothing may have started yet. The next 100 ms
        // crosses it, which pins the delay at exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the intent the splash produced, so anything that intent
        // carries reaches the main screen as it would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof HomeFragment);
        PreferenceStore preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
        // These values must be in the store after start, with no setup in this test: English as
        // the language and a 500-coin balance.
        assertEquals("en", preferences.getString("CURRENT_LANGUAGE"));
        assertEquals(500, preferences.getInt("CURRENT_COINS"));
        // Online, billing connected and listed the store's products.
        assertFalse(GuessTheImage.getInstance().getComponent().getBillingManager().getSkuDetails().isEmpty());
    }
}
