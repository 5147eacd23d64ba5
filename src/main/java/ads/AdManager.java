/*
 * Loads and tracks full-screen ads and forwards banner lifecycle calls to AdView. Each full-screen
 * kind has a slot field and a loading flag, and a load starts only when the slot is empty and the
 * flag is false. At most one ad of each kind is therefore held or in flight. When an ad loads, a
 * content callback is attached that clears the slot on dismissal and starts the next load. The
 * callback fields are read when each event fires, so a callback set after loading still gets later
 * events.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;


import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import reward.AdReward;

/**
 * Banner, interstitial and rewarded ads. One interstitial and one rewarded ad are kept loaded:
 * both load when the manager is made and load again after each is dismissed. The interstitial
 * callback and the rewarded callback (setRewardedCallback) receive the events of the ad they belong to.
 */
public class AdManager {

    // Google's sample ad units
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private final Context context;
    private InterstitialAd interstitialAd;
    private Rewarded rewardedAd;
    private AdCallback interstitialCallback;
    private AdCallback rewardedCallback;
    /**
     * Set before a load starts and cleared in both load callbacks; together with the slot field it
     * keeps a second load of the same kind from starting.
     */
    private boolean interstitialLoading;
    private boolean rewardedLoading;

    /**
     * Both loads start at construction, before any callback can be registered, so onAdLoaded from
     * these first loads reaches no callback.
     */
    public AdManager(Context context) {
        this.context = context.getApplicationContext();
        loadInterstitialAd();
        loadRewardedAd();
    }

    public void loadBannerAd(AdView adView, BannerAdListener listener) {
        // Load errors are mapped to an empty AdError, so the listener learns only that the load
        // failed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onAdFailedToLoad(new AdError());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pauseAd(AdView adView) {
        adView.pause();
    }

    public void resumeAd(AdView adView) {
        adView.resume();
    }

    public void destroyAd(AdView adView) {
        adView.destroy();
    }

    /**
     * Sets the rewarded callback and loads a rewarded ad unless one is loaded or loading;
     * onAdLoaded reaches the callback only when this call starts a load.
     */
    public void loadRewardedAd(AdCallback callback) {
        rewardedCallback = callback;
        // The callback is replaced before the load, so a load started here reports to it and the
        // old callback receives nothing further.
        loadRewardedAd();
    }

    public void setRewardedCallback(AdCallback callback) {
        rewardedCallback = callback;
    }

    public void setInterstitialCallback(AdCallback callback) {
        interstitialCallback = callback;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public Rewarded getRewardedAd() {
        return rewardedAd;
    }

    public void setRewardedAd(Rewarded rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    private void loadInterstitialAd() {
        // Example: right after construction interstitialLoading is true, so a second call returns
        // here; after a dismissal both are clear and a new load starts.
        if (interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialLoading = false;
                interstitialAd = ad;
                // The content callback is attached before onAdLoaded is reported, so a callback
                // that shows the ad at once still gets its shown and closed events.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (interstitialCallback != null) interstitialCallback.onAdShown();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The slot is cleared before loadInterstitialAd runs; otherwise its guard
                        // would see the shown ad and skip the reload.
                        interstitialAd = null;
                        if (interstitialCallback != null) interstitialCallback.onAdClosed();
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // A failed show leaves the ad in its slot, so it can be shown again and no
                        // new load starts.
                        if (interstitialCallback != null) interstitialCallback.onAdFailedToShow(new AdError());
                    }
                });
                if (interstitialCallback != null) interstitialCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the flag lets the guard pass on the next load attempt.
                interstitialLoading = false;
                if (interstitialCallback != null) interstitialCallback.onAdFailedToLoad(new AdError());
            }
        });
    }

    private void loadRewardedAd() {
        if (rewardedAd != null || rewardedLoading) {
            return;
        }
        rewardedLoading = true;
        RewardedAd.load(context, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedLoading = false;
                // The SDK ad is wrapped so callers show it through Rewarded and receive an
                // AdReward instead of the SDK's reward item.
                rewardedAd = new Rewarded(ad);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (rewardedCallback != null) rewardedCallback.onAdShown();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Same order as for the interstitial: clearing the slot first lets
                        // loadRewardedAd start the next ad.
                        rewardedAd = null;
                        if (rewardedCallback != null) rewardedCallback.onAdClosed();
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        if (rewardedCallback != null) rewardedCallback.onAdFailedToShow(new AdError());
                    }
                });
                if (rewardedCallback != null) rewardedCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With the flag cleared, the next loadRewardedAd(callback) call starts a fresh
                // load.
                rewardedLoading = false;
                if (rewardedCallback != null) rewardedCallback.onAdFailedToLoad(new AdError());
            }
        });
    }

    /** Receives the reward of a shown rewarded ad. */
    public interface RewardListener {
        void onRewardEarned(@NonNull AdReward adReward);
    }

    /** A loaded rewarded ad; show it once. */
    public static class Rewarded {

        private final RewardedAd ad;

        Rewarded(RewardedAd ad) {
            this.ad = ad;
        }

        public void show(Activity activity, RewardListener listener) {
            // The reward item's amount and type are not passed on; the listener gets a new
            // AdReward for each reward.
            ad.show(activity, rewardItem -> listener.onRewardEarned(new AdReward()));
        }
    }
}
