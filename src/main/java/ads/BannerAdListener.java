/*
 * Receives banner load events; the AdError passed on failure is always empty.
 */
package ads;

/**
 * Events of the banner loaded by AdManager.loadBannerAd. Every method is optional.
 */
public interface BannerAdListener {

    default void onAdLoaded() {
    }

    default void onAdFailedToLoad(AdError adError) {
    }
}
