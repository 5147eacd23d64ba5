/*
 * Robolectric tests for the coin shop screen, each driven through the real MainActivity. A test
 * launches the activity, reaches the shop by tapping the home view whose text is "Get Coins", and
 * then reads the fragment's private view binding by reflection so it can inspect rows and labels.
 * Every tap goes through tap(). It first moves the main looper clock forward one second so
 * ClickGuard accepts the click, then runs whatever the click posted. Coin balances are read from
 * the app-wide PreferenceStore. The after-hook destroys the activity and clears paid purchases and
 * the database, so one test's coins or purchases do not reach the next.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ads.AdManager;

import billing.BillingManager;

import bus.Subscribe;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.databinding.FragmentGetCoinsBinding;

import event.CoinsChangedEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class GetCoinsFragmentTest {
    /**
     * Prefix removed from product ids before they are recorded. For example,
     * "com.pelvolio.guesstheimage.2500coins" is recorded as "2500coins".
     */
    private static final String PACK = "com.pelvolio.guesstheimage.";
    /**
     * Gets one "coins" entry per delivered CoinsChangedEvent. It fills only after a test registers
     * this object with the event registry.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private GetCoinsFragment fragment;
    private FragmentGetCoinsBinding binding;

    /**
     * Reached only while this test object is registered with the component's event registry.
     */
    @Subscribe
    public void onCoinsChanged(CoinsChangedEvent event) {
        events.add("coins");
    }

    private PreferenceStore preferences() {
        return GuessTheImage.getInstance().getComponent().getPreferenceStore();
    }

    /**
     * Runs every main-looper task that is due at the current clock time, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-second advance happens before the click, so a tap that closely follows an earlier
     * one is not dropped. The idle afterwards lets dialogs, toasts and fragment transactions
     * posted by the click finish before any assertion.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /**
     * The last-tap time is reset so the first tap is not judged too soon. found.get(0) throws if
     * no view under the main container carries the text "Get Coins". The binding field is private,
     * which is why it is read by reflection.
     */
    private void startAndOpenGetCoins() throws Exception {
        AppTestState.forgetLastTap();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ArrayList<View> found = new ArrayList<>();
        controller.get().findViewById(R.id.fl_main_container).findViewsWithText(found, "Get Coins", View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
        fragment = (GetCoinsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        Field field = GetCoinsFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        binding = (FragmentGetCoinsBinding) field.get(fragment);
    }

    /**
     * Each label sits inside the clickable row, so tests click the label's parent and not the
     * label itself.
     */
    private static View row(TextView label) {
        return (View) label.getParent();
    }

    /**
     * controller is null when a test never started the activity, or after the banner test has
     * already destroyed it and cleared the field.
     */
    @After
    public void forgetPurchasesAndDatabase() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestState.consumePaidPurchases();
        AppTestState.forgetDatabase();
    }

    /**
     * The coin icon must be visible at first. The purchase test later expects it to be GONE once
     * the double-coins item is owned.
     */
    @Test
    public void showsRewardCoinsStorePricesAndDoubleCoinsBadge() throws Exception {
        startAndOpenGetCoins();

        assertEquals("100 Coins", binding.coins100Text.getText().toString());
        assertEquals("$0.99", binding.coins1000AmountText.getText().toString());
        assertEquals("$1.99", binding.coins2500AmountText.getText().toString());
        assertEquals("$3.99", binding.coins5000AmountText.getText().toString());
        assertEquals("$4.99", binding.coins7500AmountText.getText().toString());
        assertEquals("$5.99", binding.coins10000AmountText.getText().toString());
        assertEquals(View.VISIBLE, binding.coinIcon.getVisibility());
    }

    @Test
    public void watchedAdAddsCoinsOnlineAndOfflineShowsTheError() throws Exception {
        startAndOpenGetCoins();
        // Registration happens only after the shop is open, so events raised during startup are
        // not recorded. One watched ad must therefore leave exactly one entry.
        GuessTheImage.getInstance().getComponent().getEventRegistry().register(this);
        int coins = preferences().getInt("CURRENT_COINS");

        // Worked case: with a starting balance of 250, one rewarded ad must leave 350 and show a
        // dialog containing "100 coins added.".
        tap(row(binding.coins100Text));

        assertEquals(coins + 100, preferences().getInt("CURRENT_COINS"));
        assertEquals(List.of("coins"), events);
        ArrayList<View> message = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(message, "100 coins added.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());

        // With no rewarded ad loaded, a tap while online must give the no-video toast and not
        // credit coins.
        fragment.adManager.setRewardedAd(null);
        tap(row(binding.coins100Text));
        assertEquals("No video is available right now. Please try again later.", ShadowToast.getTextOfLatestToast());

        // With no active network the offline toast is shown. The last assertion checks that
        // neither failed tap changed the balance from the starting value plus 100.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(row(binding.coins100Text));
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 100, preferences().getInt("CURRENT_COINS"));
    }

    @Test
    public void adThatClosesAfterTheShopWasLeftStillAddsItsCoins() throws Exception {
        startAndOpenGetCoins();
        int coins = preferences().getInt("CURRENT_COINS");
        // The click is made without idling, and back is pressed straight after. The ad's reward
        // therefore arrives only after the shop has been popped, and the coins must still be
        // credited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(binding.coins100Text).performClick();
        controller.get().onBackPressed();
        idle();
        assertEquals(coins + 100, preferences().getInt("CURRENT_COINS"));
    }

    @Test
    public void eachPackStartsItsOwnPurchaseAndOnlyAPaidOneCounts() throws Exception {
        startAndOpenGetCoins();
        // The real manager is kept so the recording subclass can pass each purchase on to it after
        // logging the product id and type.
        BillingManager store = fragment.billingManager;
        List<String> bought = new ArrayList<>();
        // Only clicks made after this field is replaced go through the recorder.
        fragment.billingManager = new BillingManager(controller.get()) {
            @Override
            public void purchase(Activity activity, String skuId, String type) {
                bought.add(skuId.substring(PACK.length()) + " " + type);
                store.purchase(activity, skuId, type);
            }
        };
        int coins = preferences().getInt("CURRENT_COINS");

        tap(row(binding.coins1000Text));
        tap(row(binding.coins2500Text));
        tap(row(binding.coins5000Text));
        tap(row(binding.coins7500Text));
        tap(row(binding.coins10000Text));
        // The coin icon starts the one-time double-coins purchase, which is recorded as ONE_TIME
        // and not CONSUMABLE.
        tap(binding.coinIcon);

        assertEquals(List.of("1000coins CONSUMABLE", "2500coins CONSUMABLE", "5000coins CONSUMABLE",
                "7500coins CONSUMABLE", "10000coins CONSUMABLE", "2xcoins ONE_TIME"), bought);
        // In the test billing client every started flow ends cancelled. So the latest toast is the
        // cancel message and the balance is unchanged.
        assertEquals("Purchase cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, preferences().getInt("CURRENT_COINS"));

        // Two purchases are completed directly. The 2500 pack must raise the balance to the
        // starting value plus 2500, and the double-coins item must set its flag and hide the icon.
        BillingClient.completePurchaseForTest(PACK + "2500coins");
        BillingClient.completePurchaseForTest(PACK + "2xcoins");
        idle();

        assertEquals(coins + 2500, preferences().getInt("CURRENT_COINS"));
        assertTrue(preferences().getBoolean("IS_2X_COINS_PURCHASED"));
        assertEquals(View.GONE, binding.coinIcon.getVisibility());
        List<Purchase> owned = new ArrayList<>();
        // After both completions, exactly one purchase must still be listed as owned, and it must
        // be acknowledged.
        BillingClient.newBuilder(controller.get()).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> owned.addAll(list));
        idle();
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());

        // On restart the preference flag is cleared, yet the icon must stay GONE. So the shop has
        // to rebuild this state from the billing client's owned purchases, not from the preference
        // alone.
        controller.pause().stop().destroy();
        preferences().putBoolean("IS_2X_COINS_PURCHASED", false);
        startAndOpenGetCoins();
        assertEquals(View.GONE, binding.coinIcon.getVisibility());
    }

    @Test
    public void bannerLoadsAndFollowsTheActivity() throws Exception {
        // The component's private adManager is replaced before the activity is built, so every
        // banner call from MainActivity reaches the recording subclass.
        Field field = GuessTheImage.getInstance().getComponent().getClass().getDeclaredField("adManager");
        field.setAccessible(true);
        List<String> calls = new ArrayList<>();
        field.set(GuessTheImage.getInstance().getComponent(), new AdManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadBannerAd(AdView adView, ads.BannerAdListener listener) {
                calls.add("load " + adView.getId());
            }

            @Override
            public void pauseAd(AdView adView) {
                calls.add("pause");
            }

            @Override
            public void resumeAd(AdView adView) {
                calls.add("resume");
            }

            @Override
            public void destroyAd(AdView adView) {
                calls.add("destroy");
            }
        });

        // setup() runs create, start and resume. So the expected order is load, resume, pause,
        // destroy. controller is set to null so the after-hook does not destroy the activity a
        // second time.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        controller = null;

        assertEquals(List.of("load " + R.id.ad_banner, "resume", "pause", "destroy"), calls);
    }
}
