/*
 * Drives MainActivity under Robolectric with Firebase, sign-in and connectivity controlled from
 * the test. It covers the remote config fetch, network loss and return, and the Play Games sign-in
 * result. Each test builds the activity and idles the main looper so that posted work has run
 * before asserting. The @After method closes the database and signs out, since both are static and
 * outlive a test.
 */
package com.pelvolio.guesstheimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import account.AccountManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.fragment.GetCoinsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityEventsTest {

    /**
     * The remote config key whose JSON the activity parses into its common configuration.
     */
    private static final String CONFIG = "guess_the_image_common_configuration";

    /**
     * Read from the application's component, so these are the same objects the activity uses.
     */
    private final PreferenceStore preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
    private final AccountManager accounts = GuessTheImage.getInstance().getComponent().getAccountManager();

    @After
    public void forgetDatabaseAndAccount() throws Exception {
        AppTestState.forgetDatabase();
        AppTestState.signOut();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fetch callbacks and LiveData deliveries that setup queued.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void instantUpdateFetchesWithNoCacheAndTheAnswerReplacesTheDefaults() {
        // Set before start so the activity fetches at once; after the fetch the flag must read
        // false again.
        preferences.putBoolean("INSTANT_UPDATE_REMOTE_CONFIG", true);
        // Queues the answer for the next fetch; the values differ from the defaults, so the
        // asserts show the fetched JSON replaced them.
        FirebaseRemoteConfig.getInstance().answerNextFetchForTest(CONFIG,
                "{\"hint_next_level_price\":300,\"feedback_email\":\"help@example.com\"}");

        MainActivity activity = start();

        assertFalse(preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG"));
        assertEquals(300, activity.getCommonConfiguration().getHintNextLevelPrice());
        assertEquals("help@example.com", activity.getCommonConfiguration().getFeedbackEmail());
    }

    @Test
    public void unparsableConfigLeavesTheDefaults() {
        // Text that is not JSON cannot be parsed, so the defaults (200 and the default address)
        // stay in place.
        FirebaseRemoteConfig.getInstance().answerNextFetchForTest(CONFIG, "not json");

        MainActivity activity = start();

        assertEquals(200, activity.getCommonConfiguration().getHintNextLevelPrice());
        assertEquals("support@example.com", activity.getCommonConfiguration().getFeedbackEmail());
    }

    @Test
    public void networkChangesHideTheBannerOrSignInAndReloadPrices() {
        MainActivity activity = start();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // Kept so that the connection can be brought back later with the same network info.
        NetworkInfo online = manager.getActiveNetworkInfo();

        // Clearing the active network before calling onLost matches what a callback would see on a
        // device.
        connectivity.setActiveNetworkInfo(null);
        connectivity.getNetworkCallbacks().forEach(callback -> callback.onLost(null));
        shadowOf(Looper.getMainLooper()).idle();
        // INVISIBLE rather than GONE, so the banner's space in the layout is kept.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_banner).getVisibility());

        // Opened while offline, so the coin prices are not loaded and the label does not yet show
        // the price.
        activity.openFragment(new GetCoinsFragment(), R.id.fl_main_container, true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView price = activity.findViewById(R.id.tv_1000_coins_amount);
        assertFalse("$0.99".contentEquals(price.getText()));

        // Signed in before the network returns, so the reconnect handler finds an account to
        // store.
        GoogleSignIn.signInForTest("player@example.com");
        connectivity.setActiveNetworkInfo(online);
        // Network return reloads the prices and stores the account.
        connectivity.getNetworkCallbacks().forEach(callback -> callback.onAvailable(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$0.99", price.getText().toString());
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity), accounts.getSignInAccount());
    }

    @Test
    public void signInDeclinedShowsTheErrorAndResumeOpensNothingOrStoresTheAccount() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // setup itself launches sign-in for a result when no account is signed in.
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        // The request code the activity uses for Play Games sign-in.
        assertEquals(1000, signIn.requestCode);

        // Pausing before the result and resuming after it reproduces how a result reaches an
        // activity coming back to the front.
        controller.pause();
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        // A cancelled sign-in shows the error dialog, and the assertNull below proves no second
        // sign-in attempt was started.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(activity.getString(R.string.error_sign_in_play_games), message.getText().toString());
        assertNull(shadow.getNextStartedActivityForResult());

        GoogleSignIn.signInForTest("player@example.com");
        // Delivered without a pause, and with an account signed in, the OK result stores that
        // account and creates the leaderboards client.
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity), accounts.getSignInAccount());
        assertNotNull(accounts.getLeaderboardsClient());
    }
}
