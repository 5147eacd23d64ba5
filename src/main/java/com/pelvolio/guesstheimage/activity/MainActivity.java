/*
 * Hosts the game's main screen and ties it to remote configuration, ads, Play Games sign-in and
 * Google Play Billing. onCreate applies the saved language, binds the layout and runs initialize,
 * which starts each service, grants starting coins on first launch and shows HomeFragment in the
 * single container. Billing callbacks turn purchases into preference flags or coin balances, then
 * ask whichever fragment sits in that container to refresh itself. Preferences, billingManager,
 * adManager, accountManager and the other inherited helpers are the state these paths share;
 * network-change events and lifecycle callbacks re-run the sign-in, product query and ad steps.
 */
package com.pelvolio.guesstheimage.activity;

import model.CommonConfiguration;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import util.ShapeRepository;

import account.Analytics;
import account.SignInManager;

import ads.BannerAdListener;

import billing.BillingListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.ActivityMainBinding;
import com.pelvolio.guesstheimage.fragment.CategoryFragment;
import com.pelvolio.guesstheimage.fragment.GetCoinsFragment;
import com.pelvolio.guesstheimage.fragment.HomeFragment;
import com.pelvolio.guesstheimage.fragment.SettingsFragment;
import com.pelvolio.guesstheimage.fragment.ShapeFragment;

import util.AppLog;

import dialog.DialogHelper;

import event.CoinsChangedEvent;

import network.NetworkChangeEvent;

import purchase.PurchaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every fragment lookup here reads R.id.fl_main_container, so UI refreshes reach only the fragment
 * shown right now; the others rebuild from preferences when they are next opened.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate before initialize runs, so bindAdView can read the banner from it.
     */
    private ActivityMainBinding binding;
    /**
     * Taken from the binding in bindAdView, which initialize calls before loadAd; the ad manager,
     * updateAdVisibility and onNetworkChange all use this same view.
     */
    private AdView adView;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Starts with the local defaults built in setupRemoteConfig and is replaced only when a remote
     * fetch parses without an exception; getCommonConfiguration rebuilds the same defaults if it
     * is ever null.
     */
    private CommonConfiguration commonConfiguration;
    private PurchaseManager purchaseManager;
    /**
     * Final lists that queryProducts clears and refills, so a repeat call after a network change
     * never adds duplicate IDs.
     */
    private final List<String> productIds = new ArrayList<>();
    private final List<String> subscriptionIds = new ArrayList<>();

    /*
        Fetch remote config immediately after app launch. setMinimumFetchIntervalInSeconds() controls
        the fetch frequency.
     */
    private void setupRemoteConfig() {
        // Initial Config
        commonConfiguration = new CommonConfiguration(
                50, 75, 200, 25, 100,
                500, 2, 4, 3,
                "support@example.com",
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/GuessTheImage%2Fterms_condition.html?alt=media&token=YOUR_STORAGE_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/GuessTheImage%2Fprivacy_policy.html?alt=media&token=YOUR_STORAGE_TOKEN",
                "https://links.example/guesstheimage",
                "https://play.google.com/store/apps/developer?id=Example+Developer");

        // The local CommonConfiguration object is registered under the same key that
        // onRemoteConfigFetched reads back, so that key has a default before any fetch finishes.
        Map<String, Object> defaultMap = new HashMap<>();
        defaultMap.put("guess_the_image_common_configuration", commonConfiguration);

        // Get the value from Shared Preference.
        long cacheExpiration = preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG") ?
                0 : TimeUnit.HOURS.toSeconds(12L);  /*
                                                        If instant update is set then cacheExpiration will be 0 immediately else it
                                                        will be default 12H
                                                    */

        // Create Firebase remote config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Setup remote config
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        // Settings and defaults go in before fetchAndActivate, so the fetch is throttled by the
        // chosen interval: 0 seconds when the instant-update flag is set, otherwise 12 hours,
        // which is 43200 seconds.
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The fetch result is handled in onRemoteConfigFetched, and the listener is scoped to this
        // activity so it is dropped once the activity stops.
        remoteConfig.setDefaultsAsync(defaultMap);

        // Fetch remote config values from google.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    /**
     * Opened from onBackPressed only when the back stack is empty. The dialog is not cancelable,
     * so the user must pick one of the two buttons.
     */
    private void showQuitDialog() {
        DialogHelper.showDialog(this, false,
                getString(R.string.title_quit_game), getString(R.string.message_quit_game),
                View.VISIBLE, getString(R.string.action_yes), View.VISIBLE, getString(R.string.action_no),
                new DialogHelper.Callback() {
                    // The secondary "no" button only plays the click sound; the dialog closes and
                    // the game stays open.
                    @Override
                    public void onSecondaryClick() {
                        soundPlayer.playClick();
                    }

                    @Override
                    public void onPrimaryClick() {
                        // The sound plays before finish so the click is still heard as the
                        // activity closes.
                        soundPlayer.playClick();
                        finish();
                    }
                }
        );
    }

    /*
     Add purchased coins to user Account
    */
    private void addPurchasedCoins(int coinCount, Purchase purchase) {
        // Called for the five coin packs. An example: a stored balance of 300 plus a 2500 pack
        // writes 2800 back to CURRENT_COINS, and only then is the purchase consumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AppLog.debug("You have successfully purchased " + coinCount + " coins! Congratulations!!!");
            showMessage(getString(R.string.message_coins_added, coinCount));

            // Reads and writes the balance without a lock, so every caller has to stay on the
            // thread that runs the billing callbacks.
            int newTotal = preferences.getInt("CURRENT_COINS") + coinCount;
            preferences.putInt("CURRENT_COINS", newTotal);
            // Consuming, rather than acknowledging, lets the same coin pack be bought again; the
            // outcome comes back through onConsumeResponse.
            billingManager.consumePurchase(purchase);
            // Subscribers to the event registry reread CURRENT_COINS, so the event is posted only
            // after the new total is stored.
            eventRegistry.post(new CoinsChangedEvent());
        } else {
            showMessage("Error: Purchase State: " + purchase.getPurchaseState());
        }
    }

    /**
     * Hands the flow to the sign-in manager; the result comes back to onActivityResult under
     * SignInManager.RC_SIGN_IN.
     */
    private void startSignIn() {
        signInManager.signIn(this);
    }

    /*
        1. Call Billing process
        2. It will initialize the billing process
        3. Query products
        4. Setup event listener for InApp Purchase
     */
    private void queryProducts() {
        // Five consumable coin packs, then the one-time items: double coins, ad removal, two
        // shapes and six category packs. A new product must also get a case in processPurchases or
        // onPurchasesUpdated, or its purchase is never granted.
        productIds.clear();
        productIds.add("com.pelvolio.guesstheimage.1000coins");
        productIds.add("com.pelvolio.guesstheimage.2500coins");
        productIds.add("com.pelvolio.guesstheimage.5000coins");
        productIds.add("com.pelvolio.guesstheimage.7500coins");
        productIds.add("com.pelvolio.guesstheimage.10000coins");
        productIds.add("com.pelvolio.guesstheimage.2xcoins");
        productIds.add("com.pelvolio.guesstheimage.removeads");
        productIds.add("com.pelvolio.guesstheimage.circleshape");
        productIds.add("com.pelvolio.guesstheimage.hexagonshape");
        productIds.add("com.pelvolio.guesstheimage.animalspack");
        productIds.add("com.pelvolio.guesstheimage.birdspack");
        productIds.add("com.pelvolio.guesstheimage.fruitspack");
        productIds.add("com.pelvolio.guesstheimage.vegetablespack");
        productIds.add("com.pelvolio.guesstheimage.seaanimalspack");
        productIds.add("com.pelvolio.guesstheimage.insectspack");

        // Stays empty, so the subscription callbacks below get nothing useful to process.
        subscriptionIds.clear();

        // Setup event listener for InApp Purchase
        billingManager.connect(productIds, subscriptionIds, new BillingListener() {
            @Override
            public void onBillingConnectionResult(BillingResult billingResult) {
                // A failed connection is logged and shown but never retried here; the next
                // NetworkChangeEvent that reports a connection calls queryProducts again.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    FirebaseCrashlytics.getInstance().log("Billing Connection Error: " + billingResult.getResponseCode());

                    showMessage("Error: startBillingConnection: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onPurchasedProductsResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                // The list is handed to processPurchases through the handler, so preferences and
                // fragment updates run from the handler's queue instead of inside the callback.
                handler.post(() -> processPurchases(purchases));
            }

            @Override
            public void onInAppSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    FirebaseCrashlytics.getInstance().log("Get InApp SKU Detail Error: " + billingResult.getResponseCode());

                    showMessage("Error: onInAppSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onSubscriptionSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    FirebaseCrashlytics.getInstance().log("Get Subscription SKU Detail Error: " + billingResult.getResponseCode());

                    showMessage("Error: onSubscriptionSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onPurchaseProductResult(int purchaseState) {
                // Zero counts as success here; any other value is logged and shown as it is, with
                // no mapping to a response name.
                if (purchaseState != 0) {
                    FirebaseCrashlytics.getInstance().log("Purchase Product Error: " + purchaseState);

                    showMessage("Error: purchaseProduct: " + purchaseState);
                }
            }

            @Override
            public void onPurchaseSubscriptionResult(int purchaseState) {
                if (purchaseState != 0) {
                    FirebaseCrashlytics.getInstance().log("Purchase Subscription Error: " + purchaseState);

                    showMessage("Error: purchaseProduct: " + purchaseState);
                }
            }

            @Override
            public void onPurchaseFailed(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // A cancelled purchase gets a friendly message and no crash log; every other code
                // is both logged and shown raw.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    showMessage(getString(R.string.error_in_app_user_cancel));
                } else {
                    // Handle any other error codes.
                    FirebaseCrashlytics.getInstance().log("Purchase Error:" + billingResult.getResponseCode());

                    showMessage("Purchase Error:" + billingResult.getResponseCode());
                }
            }

            private void processPurchases(List<Purchase> purchasesList) {
                // Restores one-time items the account already owns. Flags are set again and views
                // refreshed with no success message and no acknowledgement, so running this on
                // each reconnect is harmless. Coin packs fall to the default case because consumed
                // purchases give nothing to restore.
                for (int i = 0; i < purchasesList.size(); i++) {
                    Purchase purchase = purchasesList.get(i);

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Only the first SKU of each purchase decides what it grants.
                        if (!purchase.getSkus().isEmpty()) {
                            switch (purchase.getSkus().get(0)) {
                                case "com.pelvolio.guesstheimage.removeads" -> {
                                    // Remove Ads
                                    preferences.putBoolean("IS_AD_REMOVED", true);

                                    // Update UI
                                    updateAdVisibility();
                                }
                                case "com.pelvolio.guesstheimage.2xcoins" -> {
                                    preferences.putBoolean("IS_2X_COINS_PURCHASED", true);
                                    refreshCoinsFragment();
                                }
                                case "com.pelvolio.guesstheimage.circleshape" -> {
                                    // Unlock Shape
                                    preferences.putBoolean("ID_CIRCLE_SHAPE", true);
                                    updateShapeFragment();
                                }
                                case "com.pelvolio.guesstheimage.hexagonshape" -> {
                                    // Unlock Shape
                                    preferences.putBoolean("ID_HEXAGON_SHAPE", true);
                                    updateShapeFragment();
                                }
                                // Category packs are recorded through PurchaseManager with status
                                // 1 and the product ID, unlike shapes and ads, which are stored as
                                // preference flags.
                                case "com.pelvolio.guesstheimage.animalspack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.animalspack");
                                }
                                case "com.pelvolio.guesstheimage.fruitspack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.fruitspack");
                                }
                                case "com.pelvolio.guesstheimage.birdspack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.birdspack");
                                }
                                case "com.pelvolio.guesstheimage.seaanimalspack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.seaanimalspack");
                                }
                                case "com.pelvolio.guesstheimage.vegetablespack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.vegetablespack");
                                }
                                case "com.pelvolio.guesstheimage.insectspack" -> {
                                    // Unlock Category
                                    purchaseManager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.insectspack");
                                }
                                // Coin packs and unknown IDs are ignored here on purpose, so a
                                // restore never grants coins.
                                default -> {
                                }
                            }
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().log("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));

                        showMessage("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                    }
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // Handles fresh purchases from a purchase flow. Coin packs go to addPurchasedCoins
                // and are consumed, while one-time items set their unlock, show a success message,
                // refresh the current fragment and are acknowledged.
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        // An empty SKU list leaves the method at once, skipping any purchases that
                        // follow it in the same list.
                        if (purchase.getSkus().isEmpty()) {
                            return;
                        }

                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            switch (purchase.getSkus().get(0)) {
                                // The amount credited comes from this switch, not from the product
                                // data; 1000 coins are added for this ID.
                                case "com.pelvolio.guesstheimage.1000coins" -> {
                                    addPurchasedCoins(1000, purchase);
                                }
                                case "com.pelvolio.guesstheimage.2500coins" -> {
                                    addPurchasedCoins(2500, purchase);
                                }
                                case "com.pelvolio.guesstheimage.5000coins" -> {
                                    addPurchasedCoins(5000, purchase);
                                }
                                case "com.pelvolio.guesstheimage.7500coins" -> {
                                    addPurchasedCoins(7500, purchase);
                                }
                                case "com.pelvolio.guesstheimage.10000coins" -> {
                                    addPurchasedCoins(10000, purchase);
                                }
                                // Stores the double-coins flag and refreshes GetCoinsFragment
                                // before acknowledging, so the UI changes even if the
                                // acknowledgement later fails.
                                case "com.pelvolio.guesstheimage.2xcoins" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("You have successfully purchased 2X Coins! Congratulations!!!");
                                        showMessage(getString(R.string.message_2x_coins_purchase_success));

                                        preferences.putBoolean("IS_2X_COINS_PURCHASED", true);
                                        refreshCoinsFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                // Sets the flag first because updateAdVisibility reads
                                // IS_AD_REMOVED to decide whether to hide the banner.
                                case "com.pelvolio.guesstheimage.removeads" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("You have successfully removed the Ads! Congratulations!!!");
                                        showMessage(getString(R.string.message_remove_ads_purchase_success));

                                        // Remove Ads
                                        preferences.putBoolean("IS_AD_REMOVED", true);

                                        // Update UI
                                        updateAdVisibility();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                // The flag is stored before updateShapeFragment so that
                                // ShapeRepository, or the visible ShapeFragment, can see the new
                                // shape as unlocked.
                                case "com.pelvolio.guesstheimage.circleshape" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Circle Shape purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_shape_circle_purchase_success));

                                        // Unlock Shape
                                        preferences.putBoolean("ID_CIRCLE_SHAPE", true);
                                        updateShapeFragment();

                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.hexagonshape" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Hexagon Shape purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_shape_hexagon_purchase_success));

                                        // Unlock Shape
                                        preferences.putBoolean("ID_HEXAGON_SHAPE", true);
                                        updateShapeFragment();

                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                // The pack cases differ only in their message; each refreshes
                                // CategoryFragment when it is showing and then acknowledges the
                                // purchase.
                                case "com.pelvolio.guesstheimage.animalspack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Animals Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_animals_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.birdspack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Birds Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_birds_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.fruitspack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Fruits Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_fruits_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.vegetablespack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Vegetables Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_vegetables_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.seaanimalspack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Sea Animals Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_sea_animals_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                case "com.pelvolio.guesstheimage.insectspack" -> {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AppLog.debug("Insects Category purchase success! Congratulations!!!");
                                        showMessage(getString(R.string.message_insects_pack_purchase_success));

                                        // Unlock Category
                                        refreshCategoryFragment();
                                        billingManager.acknowledgePurchase(purchase);
                                    } else {
                                        showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                                    }
                                }
                                // An unknown product is logged only; it is neither acknowledged
                                // nor consumed.
                                default -> {
                                    FirebaseCrashlytics.getInstance().log("InApp Purchase onPurchasesUpdated default called: " + purchase.getSkus().get(0));
                                }
                            }
                        } else {
                            FirebaseCrashlytics.getInstance().log("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));

                            showMessage("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                        }
                    }
                }
            }

            // Left empty, since no subscription IDs are ever queried.
            @Override
            public void onPurchasedSubscriptionsResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {

            }

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // A failed acknowledgement is reported only; the unlock flags set before it stay
                // in place.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    FirebaseCrashlytics.getInstance().log("Purchase Acknowledge Error: " + billingResult.getResponseCode());

                    showMessage("Error: onAcknowledgePurchaseResponse : " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                // A failed consume is reported, but the coins added in addPurchasedCoins are not
                // taken back.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showMessage("Error: onConsumeResponse: " + billingResult.getResponseCode());

                    FirebaseCrashlytics.getInstance().log("Purchase Consume Error: " + billingResult.getResponseCode());
                }
            }
        });

    }

    /**
     * The order matters here. The ad view is bound before loadAd uses it, remote config is set up
     * before commonConfiguration is read for starting coins, and PurchaseManager exists before
     * queryProducts can deliver restored category packs to processPurchases.
     */
    private void initialize() {
        bindAdView();

        // get FCM registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(MainActivity::onFcmTokenResult);

        // Initialize Firebase Remote Config
        setupRemoteConfig();

        // Initialize Admob
        loadAd();

        // Initialize Account Manager
        accountManager.initialize(this);

        // Initialize Sign In Manager
        signInManager.initialize();

        // Initialize Purchase Manager
        purchaseManager = new PurchaseManager(this);

        // When offline, the product query waits for onNetworkChange to report a connection.
        if (networkMonitor.isConnected()) {
            // Query products for In App Purchase
            queryProducts();
        }

        // get user selected shape index
        ShapeRepository.loadSelectedShape(getApplicationContext(), preferences);

        // Get user coins
        if (preferences.getInt("CURRENT_COINS") == -1) { // user playing first time
            // The remote fetch completes later through its main-thread listener, so this reads the
            // defaults from setupRemoteConfig. A value of 0 or less falls back to 500; for
            // example, a configured 0 stores 500.
            int initialCoins = commonConfiguration.getInitialCoins();
            if (initialCoins <= 0) {
                preferences.putInt("CURRENT_COINS", 500);
            } else {
                preferences.putInt("CURRENT_COINS", initialCoins);
            }
        }

        // Open First Fragment
        openFragment(new HomeFragment(), R.id.fl_main_container, false);
    }

    /**
     * Must run before loadAd, updateAdVisibility or any ad manager call, since they all use
     * adView.
     */
    private void bindAdView() {
        adView = binding.adBanner;
    }

    /**
     * Static because it touches no activity state; the token is only logged and a failure goes to
     * Crashlytics.
     */
    private static void onFcmTokenResult(Task<String> task) {
        if (task.isSuccessful()) {
            // Get new FCM registration token
            String token = task.getResult();

            AppLog.info("FCM Token: %s", token);
        } else {
            FirebaseCrashlytics.getInstance().recordException(task.getException());

            AppLog.info("Fetching FCM registration token failed " + task.getException());
        }
    }

    private void onRemoteConfigFetched(Task<Boolean> task) {
        // Only a successful fetch clears the instant-update flag, so a failed one keeps the zero
        // interval for the next launch.
        if (task.isSuccessful()) {
            AppLog.debug("Config params updated: " + task.getResult());

            // Restore the Instant update flag to false
            preferences.putBoolean("INSTANT_UPDATE_REMOTE_CONFIG", false);

            AppLog.info("guess_the_image_common_configuration: " + remoteConfig.getString("guess_the_image_common_configuration"));

            // On a parse error the previous commonConfiguration stays in use and the exception is
            // recorded.
            try {
                // Get CommonConfiguration
                commonConfiguration = jsonParser.fromJson(remoteConfig.getString("guess_the_image_common_configuration"), CommonConfiguration.class);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);

                ex.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when another fragment is showing; GetCoinsFragment reads the double-coins flag
     * again when it is next opened.
     */
    private void refreshCoinsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

        if (fragment instanceof GetCoinsFragment) {
            ((GetCoinsFragment) fragment).updateDoubleCoinsVisibility();
        }
    }

    /**
     * A completed category purchase reuses CategoryFragment's onAdWatched to refresh its state.
     */
    private void refreshCategoryFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

        if (fragment instanceof CategoryFragment) {
            ((CategoryFragment) fragment).onAdWatched();
        }
    }

    /**
     * When ads are removed the banner is set to GONE so it takes no space, and the settings
     * screen, if showing, hides its remove-ads entry; otherwise the banner is shown again.
     */
    private void updateAdVisibility() {
        if (preferences.getBoolean("IS_AD_REMOVED")) {
            adView.setVisibility(View.GONE);

            // Remove ads button also visibility changed
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

            if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).hideRemoveAds();
            }
        } else {
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visible ShapeFragment handles the unlock itself; when it is not showing, ShapeRepository
     * rebuilds the unlocked shape list from preferences.
     */
    private void updateShapeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

        if (fragment instanceof ShapeFragment) {
            ((ShapeFragment) fragment).unlockPendingShape();
            return;
        }

        ShapeRepository.updateUnlockedShapes(this, preferences);
    }

    /**
     * Called in onCreate before the layout is inflated, so every string and view is built in the
     * saved language. A missing or empty value is set to "en" and stored.
     */
    private void applyLanguage() {
        String currentLanguage = preferences.getString("CURRENT_LANGUAGE");

        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = "en";
            preferences.putString("CURRENT_LANGUAGE", "en");
        }

        // Setting the default locale as well keeps locale-aware formatting that does not go
        // through these resources in line with the UI language.
        Locale newLocale = new Locale(currentLanguage);
        Locale.setDefault(newLocale);

        Configuration newConfig = new Configuration();
        newConfig.locale = newLocale;

        // Applies the locale to the base context's resources, which later getString calls here
        // read from.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The listener overrides nothing, so it adds no behaviour beyond what BannerAdListener itself
     * provides.
     */
    private void loadAd() {
        adManager.loadBannerAd(adView, new BannerAdListener() {});
    }

    /**
     * Fragments read settings through this getter. If the field is null, it logs the fact and
     * rebuilds the same defaults as setupRemoteConfig, so callers never get null.
     */
    public CommonConfiguration getCommonConfiguration() {
        if (commonConfiguration == null) {
            AppLog.info("Common Configuration Remote Config is null.");

            FirebaseCrashlytics.getInstance().log("Common Configuration Remote Config is null.");

            commonConfiguration = new CommonConfiguration(
                    50, 75, 200, 25, 100,
                    500, 2, 4, 3,
                    "support@example.com",
                    "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/GuessTheImage%2Fterms_condition.html?alt=media&token=YOUR_STORAGE_TOKEN",
                    "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/GuessTheImage%2Fprivacy_policy.html?alt=media&token=YOUR_STORAGE_TOKEN",
                    "https://links.example/guesstheimage",
                    "https://play.google.com/store/apps/developer?id=Example+Developer");
        }

        return commonConfiguration;
    }

    /**
     * Null until initialize has run, so fragments should only ask after onCreate.
     */
    public PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch uses arrow cases, so nothing falls through from one request code to the next.
        switch (requestCode) {
            // A result other than RESULT_OK from the leaderboard screen is treated as a lost
            // session, and sign-in starts again.
            case Analytics.RC_LEADERBOARD -> {
                // Restart sign-in flow
                if (resultCode != RESULT_OK) startSignIn();
            }
            case SignInManager.RC_SIGN_IN -> {
                // On success, every Games client is built from the same signed-in account and kept
                // in accountManager for later calls.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    accountManager.setSignInAccount(result.getSignInAccount());
                    accountManager.setGamesClient(Games.getGamesClient(this, result.getSignInAccount()));
                    accountManager.setPlayersClient(Games.getPlayersClient(this, result.getSignInAccount()));
                    accountManager.setLeaderboardsClient(Games.getLeaderboardsClient(this, result.getSignInAccount()));
                } else {
                    // Falls back to a localized message when the status has no message, or an
                    // empty one.
                    String message = result.getStatus().getStatusMessage();
                    if (message == null || message.isEmpty()) {
                        message = getString(R.string.error_sign_in_play_games);
                    }

                    // A single OK button is shown with the second button GONE; the dialog is not
                    // cancelable, so OK closes it.
                    DialogHelper.showDialog(this, false,
                            "", message,
                            View.VISIBLE, getString(R.string.action_ok), View.GONE, "",
                            new DialogHelper.Callback() {
                                @Override
                                public void onPrimaryClick() {
                                    soundPlayer.playClick();
                                }
                            }
                    );

                }
            }
            default -> {
            }
        }
    }

    @Override
    public void onBackPressed() {
        soundPlayer.playClick();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments opened with back-stack entries are popped first; the quit dialog appears only
        // at the root screen.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            showQuitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Update language
        applyLanguage();

        // Initialize the binding object
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Runs after setContentView, because bindAdView inside initialize reads the banner from
        // the binding.
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Ads and the billing connection are released before super.onDestroy, while adView and
        // billingManager are still set.
        adManager.destroyAd(adView);

        billingManager.destroy();

        super.onDestroy();
    }

    @bus.Subscribe
    @Keep
    public void onNetworkChange(@NonNull NetworkChangeEvent event) {
        // On reconnect, silent sign-in and the product query run again, and a visible
        // GetCoinsFragment reloads its prices.
        if (event.isConnected()) {
            // Log In Play Games
            accountManager.signInSilently(this);

            // Query products for In App Purchase
            queryProducts();

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

            if (fragment instanceof GetCoinsFragment) {
                ((GetCoinsFragment) fragment).loadPrices();
            }
        } else {
            // Offline, a removed ad stays GONE, while an active banner becomes INVISIBLE and keeps
            // its layout space for when it comes back.
            if (preferences.getBoolean("IS_AD_REMOVED")) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        adManager.pauseAd(adView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeAd(adView);

        // Log In Play Games
        accountManager.signInSilently(this);

        startSignIn();
    }

}
