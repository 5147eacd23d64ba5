package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * This layout maps no views by id, so the base class holds no view fields.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
