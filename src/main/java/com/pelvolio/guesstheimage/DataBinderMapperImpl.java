/*
 * Maps each data-binding layout of the app to its binding class. Given a layout id and its
 * inflated root view, getDataBinder builds the matching binding with the component and that root
 * view.
 */
package com.pelvolio.guesstheimage;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.databinding.*;

/**
 * The app's layout-to-binding map: creates the binding class of each data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case pairs one layout resource with the binding created for it. A layout that uses
        // data binding needs its own case here, or it falls through to null.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_splash:
                return new ActivitySplashBindingImpl(component, view);
            case R.layout.dialog_confirmation:
                return new DialogConfirmationBindingImpl(component, view);
            case R.layout.fragment_category:
                return new FragmentCategoryBindingImpl(component, view);
            case R.layout.fragment_change_language:
                return new FragmentChangeLanguageBindingImpl(component, view);
            case R.layout.fragment_game:
                return new FragmentGameBindingImpl(component, view);
            case R.layout.fragment_get_coins:
                return new FragmentGetCoinsBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_level:
                return new FragmentLevelBindingImpl(component, view);
            case R.layout.fragment_settings:
                return new FragmentSettingsBindingImpl(component, view);
            case R.layout.fragment_shape:
                return new FragmentShapeBindingImpl(component, view);
            case R.layout.item_category:
                return new ItemCategoryBindingImpl(component, view);
            case R.layout.item_language:
                return new ItemLanguageBindingImpl(component, view);
            case R.layout.item_levels:
                return new ItemLevelsBindingImpl(component, view);
            case R.layout.item_shape:
                return new ItemShapeBindingImpl(component, view);
        }
        // Any other id, including a layout without data binding, yields null, so callers must
        // check the result before using it.
        return null;
    }
}
