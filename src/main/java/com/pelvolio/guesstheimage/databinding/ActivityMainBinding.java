package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.gms.ads.AdView adBanner;
    @NonNull
    public final android.widget.FrameLayout flMainContainer;

    /**
     * Both views are passed in by the subclass and assigned once, so they stay the same for the
     * life of the binding.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.gms.ads.AdView adBanner, android.widget.FrameLayout flMainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.flMainContainer = flMainContainer;
    }

}
