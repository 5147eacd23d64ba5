/*
 * Tests for the settings screen, opened from home by tapping the root's child at index 4 before
 * every test. They cover the audio and notification switches and their stored flags, the link rows
 * and the intents they start, the remove-ads purchase, and choosing a language, which recreates
 * MainActivity in the new locale. Room work runs in place, and the click-sound count starts at
 * zero. After each test the database and paid purchases are cleared.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.AppTestState.ClickSounds;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.CommonConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClickSounds.class)
public class SettingsFragmentTest {

    /**
     * Product id completed directly to simulate a paid remove-ads purchase.
     */
    private static final String NO_ADS = "com.pelvolio.guesstheimage.removeads";

    /**
     * Uses the app-wide store, so values written by the screens are visible here without
     * reloading.
     */
    private final PreferenceStore preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openSettingsFromHome() throws Exception {
        AppTestState.forgetLastTap();
        // Set before the activity is built, so database work started during setup already runs
        // this way.
        AppTestState.runRoomTasksInPlace();
        ClickSounds.clicks = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Index 4 is the Settings button in the home layout's child order.
        tap(((ViewGroup) screen().getView()).getChildAt(4));
        assertTrue(screen() instanceof SettingsFragment);
    }

    @After
    public void forgetDatabaseAndPurchases() throws Exception {
        AppTestState.forgetDatabase();
        AppTestState.consumePaidPurchases();
    }

    @Test
    public void switchesSaveTheirSettingsAndAudioGatesTheClickSound() {
        // Defaults expected on a fresh store: audio off and notifications on.
        CompoundButton audio = (CompoundButton) view(R.id.sc_audio);
        CompoundButton notification = (CompoundButton) view(R.id.sc_notification);
        assertFalse(audio.isChecked());
        assertTrue(notification.isChecked());

        // The click sound follows the audio state from before the switch flips. Turning audio on
        // plays none (count stays 0), turning it off plays one (count 1), and the notification tap
        // with audio off adds none.
        tap(audio);
        assertTrue(audio.isChecked() && preferences.getBoolean("IS_AUDIO_ON"));
        assertEquals(0, ClickSounds.clicks);
        tap(audio);
        assertFalse(audio.isChecked() || preferences.getBoolean("IS_AUDIO_ON"));
        assertEquals(1, ClickSounds.clicks);

        tap(notification);
        assertFalse(notification.isChecked() || preferences.getBoolean("IS_NOTIFICATION_ON"));
        assertEquals(1, ClickSounds.clicks);
    }

    @Test
    public void linksShareRateAndFeedbackStartTheirIntents() {
        CommonConfiguration settings = activity.getCommonConfiguration();
        assertEquals(settings.getPrivacyPolicyUrl(), tapAndTakeIntent(R.id.tv_privacy_policy).getDataString());
        assertEquals(settings.getTermsConditionUrl(), tapAndTakeIntent(R.id.tv_terms).getDataString());
        assertEquals(settings.getPlayStoreDeveloperName(), tapAndTakeIntent(R.id.tv_more_apps).getDataString());
        assertEquals("market://details?id=com.pelvolio.guesstheimage", tapAndTakeIntent(R.id.tv_rate).getDataString());

        Intent share = tapAndTakeIntent(R.id.tv_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.message_share_app, settings.getDynamicLinkUrl()), share.getStringExtra(Intent.EXTRA_TEXT));

        // The feedback row starts a chooser; the mail intent itself is carried in its
        // EXTRA_INTENT.
        Intent mail = tapAndTakeIntent(R.id.tv_feedback).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertArrayEquals(new String[]{settings.getFeedbackEmail()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail body must contain the game version, the current language and the device model
        // lines, in that order.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nGame Version: 1.0_1\nCurrent Language: en\nDevice Model: "));
    }

    @Test
    public void removeAdsBuysOnlineAndHidesBannerAndRowOncePaid() {
        // The banner belongs to the activity layout, so this one reference stays valid while the
        // settings fragment changes.
        View banner = activity.findViewById(R.id.ad_banner);
        tap(view(R.id.ll_remove_ads));
        // Online, the first tap reaches billing, which cancels. Nothing is stored and the row and
        // banner stay visible.
        assertEquals(activity.getString(R.string.error_in_app_user_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("IS_AD_REMOVED"));
        assertEquals(View.VISIBLE, view(R.id.ll_remove_ads).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(view(R.id.ll_remove_ads));
        assertEquals(activity.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());

        // A completed purchase takes effect even while offline: the flag is set and both the row
        // and the banner are hidden.
        BillingClient.completePurchaseForTest(NO_ADS);
        idle();
        assertTrue(preferences.getBoolean("IS_AD_REMOVED"));
        assertEquals(View.GONE, view(R.id.ll_remove_ads).getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void choosingAnotherLanguageRecreatesMainInItsLocaleWithItsCategoryNames() {
        tap(view(R.id.tv_language));
        RecyclerView list = (RecyclerView) view(R.id.rv_language);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_language_name)).getText().toString());
        }
        assertEquals(Arrays.asList("English", "Gujarati", "Hindi", "Indonesian", "Polish", "Turkish"), names);
        TextView english = list.getChildAt(0).findViewById(R.id.tv_language_name);
        // Green marks the current language; the other rows are white.
        assertEquals(activity.getColor(R.color.green), english.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), ((TextView) list.getChildAt(1).findViewById(R.id.tv_language_name)).getCurrentTextColor());

        // Tapping the language already in use must neither recreate the activity nor leave the
        // language screen.
        tap(english);
        assertSame(activity, controller.get());
        assertTrue(screen() instanceof ChangeLanguageFragment);

        // Row 3 is Indonesian, stored as "in". Choosing it recreates MainActivity, so
        // controller.get() now returns a new instance, and the field is updated to point at it.
        tap(list.getChildAt(3).findViewById(R.id.tv_language_name));
        assertEquals("in", preferences.getString("CURRENT_LANGUAGE"));
        assertNotSame(activity, controller.get());
        activity = controller.get();
        assertEquals(new java.util.Locale("in"), activity.getResources().getConfiguration().locale);

        // Child 1 of the home root is Play. The first category name must now be in the new locale.
        tap(((ViewGroup) screen().getView()).getChildAt(1));
        RecyclerView grid = (RecyclerView) view(R.id.rv_category);
        assertEquals("Bendera", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());
    }

    /**
     * Each call takes the next started intent off the queue, so consecutive calls read the intents
     * in tap order.
     */
    private Intent tapAndTakeIntent(int id) {
        tap(view(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /**
     * Looks only inside the fragment currently in the main container, not the whole activity.
     */
    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    /** Lets ClickGuard's window pass, taps, and runs what the tap posted. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
