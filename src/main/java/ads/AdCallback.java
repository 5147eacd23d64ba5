/*
 * Receivers take only the events they override; the AdError they get is empty, so it carries no
 * detail.
 */
package ads;

/**
 * Events of an interstitial or rewarded ad registered with AdManager. Every method is optional.
 */
public interface AdCallback {

    default void onAdLoaded() {
    }

    default void onAdFailedToLoad(AdError adError) {
    }

    default void onAdShown() {
    }

    default void onAdFailedToShow(AdError adError) {
    }

    default void onAdClosed() {
    }
}
