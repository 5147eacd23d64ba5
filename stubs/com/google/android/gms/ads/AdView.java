// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): a FrameLayout
// that sits in the layout; loadAd succeeds at once and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports loaded and shows nothing, where the SDK can fail to load.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            post(adListener::onAdLoaded);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
