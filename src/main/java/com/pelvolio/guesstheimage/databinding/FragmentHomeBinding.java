/*
 * Base binding for the home screen that keeps no view references, only a bindable HomeViewModel,
 * whose setter subclasses must supply.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @Bindable
    protected HomeViewModel model;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setModel(@Nullable HomeViewModel model);
}
