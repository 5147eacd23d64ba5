/*
 * Robolectric tests for the home menu. Each menu button is found by its position among the
 * children of the home fragment's root view. Offline is simulated by clearing the shadow
 * ConnectivityManager's active network, and online by restoring the network info captured before
 * each test. The ClickSounds shadow counts played click sounds, and every test ends by signing the
 * user out. Tests check which screen, dialog, toast or started intent each tap produces, including
 * the tap guard that drops a second, too-early tap.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestState.ClickSounds.class)
public class HomeFragmentTest {
    // Children of fragment_home's root, in layout order.
    private static final int PLAY = 1, SHAPES = 2, GET_COINS = 3, SETTINGS = 4, LEADERBOARD = 5, HOW_TO_PLAY = 6, RATE = 7, EXIT = 8;

    private MainActivity activity;
    private ConnectivityManager connectivity;
    /**
     * Network info that was active when the test began, kept so setOnline(true) can put it back
     * after going offline.
     */
    private NetworkInfo online;

    /**
     * Runs before any test calls start(), so the captured network info is the default online
     * state.
     */
    @Before
    public void forgetLastTap() throws Exception {
        AppTestState.forgetLastTap();
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = connectivity.getActiveNetworkInfo();
    }

    @After
    public void signOut() throws Exception {
        AppTestState.signOut();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null active network is how these tests represent being offline.
     */
    private void setOnline(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /**
     * Relies on the child order of the home layout's root. Reordering the layout changes which
     * button each constant taps.
     */
    private View button(int index) {
        return ((ViewGroup) shown().requireView()).getChildAt(index);
    }

    private void tap(int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button(index).performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private void assertToast(int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void assertText(Dialog dialog, int id, String text) {
        assertEquals(text, ((TextView) dialog.findViewById(id)).getText().toString());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndBackReturnsHome() {
        start();
        int[] buttons = {PLAY, SHAPES, SETTINGS};
        Class<?>[] screens = {CategoryFragment.class, ShapeFragment.class, SettingsFragment.class};
        // button() always reads the fragment shown at that moment, so each pass must return home
        // before it taps the next button.
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(screens[i], shown().getClass());
            back();
            assertTrue(shown() instanceof HomeFragment);
        }
    }

    @Test
    public void getCoinsOpensTheStoreWhenOnlineAndListed() {
        start();
        tap(GET_COINS);
        assertTrue(shown() instanceof GetCoinsFragment);
    }

    @Test
    public void getCoinsToastsOfflineAndWhenTheStoreListedNothing() {
        // Going offline before start() means the activity never sees a network during startup.
        setOnline(false);
        start();
        tap(GET_COINS);
        assertToast(R.string.error_no_internet_connection);
        // Back online, but billing never connected, so no product is listed.
        setOnline(true);
        // Being online again is not enough: billing never connected at startup, so no product is
        // listed and the shop stays closed.
        tap(GET_COINS);
        assertToast(R.string.error_in_app_load_fail);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void howToPlayShowsItsTextWithOneOkButton() {
        start();
        tap(HOW_TO_PLAY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertText(dialog, R.id.tv_title, activity.getString(R.string.title_how_to_play));
        assertText(dialog, R.id.tv_message, activity.getString(R.string.message_how_to_play));
        assertText(dialog, R.id.btn_positive, activity.getString(R.string.action_ok));
        // This is a one-button dialog, so the negative button's container must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_negative_button).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndLeaderboardGoThroughAnalyticsWhenOnline() {
        start();
        // The sign-in screen opened at the start; signed out, the leaderboard opens it again and
        // the user signs in there.
        shadowOf(activity).getNextStartedActivityForResult();
        tap(LEADERBOARD);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // Signing in and then returning RESULT_OK for the sign-in intent completes the flow. After
        // that, the second leaderboard tap opens the board instead of sign-in.
        GoogleSignIn.signInForTest("player@example.com");
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        tap(RATE);
        // Rate opens a market URI built from the app's package name.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(LEADERBOARD);
        // A second idle runs any work the leaderboard tap posted later, before the started intent
        // is read.
        idle();
        assertEquals(activity.getString(R.string.leaderboard_guess_the_total_images),
                shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void rateAndLeaderboardToastOffline() {
        start();
        // Takes the activity start made during launch off the queue, so the final null check sees
        // only starts caused by the two offline taps.
        shadowOf(activity).getNextStartedActivity();
        setOnline(false);
        tap(RATE);
        assertToast(R.string.error_no_internet_connection);
        // Reset so the leaderboard check cannot pass on the toast left by the rate tap.
        ShadowToast.reset();
        tap(LEADERBOARD);
        assertToast(R.string.error_no_internet_connection);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOnHomeAsksToQuitNoKeepsYesCloses() {
        start();
        back();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertText(quit, R.id.tv_title, activity.getString(R.string.title_quit_game));
        // No keeps the game open on home. EXIT then opens the same quit dialog, and Yes finishes
        // the activity.
        quit.findViewById(R.id.btn_negative).performClick();
        assertFalse(activity.isFinishing());
        assertTrue(shown() instanceof HomeFragment);
        tap(EXIT);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooSoonSecondTapIsDroppedWithoutSound() {
        start();
        GuessTheImage.getInstance().getComponent().getPreferenceStore().putBoolean("IS_AUDIO_ON", true);
        AppTestState.ClickSounds.clicks = 0;
        // The clock is advanced once, and the two clicks follow with no advance between them. The
        // second falls inside the guard window, so only the category screen opens, one sound plays
        // and one back-stack entry exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button(PLAY).performClick();
        button(SHAPES).performClick();
        idle();
        assertTrue(shown() instanceof CategoryFragment);
        assertEquals(1, AppTestState.ClickSounds.clicks);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
