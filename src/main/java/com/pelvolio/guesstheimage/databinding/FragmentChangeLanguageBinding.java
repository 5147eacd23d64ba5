/*
 * Exposes the language screen's RecyclerView list and title. It also holds a bindable
 * LanguageListener, which a subclass stores through setLanguage and then uses to wire the screen's
 * back button.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.LanguageListener;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentChangeLanguageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView languageList;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    /**
     * Set only through setLanguage. It may be null, which leaves the back button without a click
     * handler after a rebind.
     */
    @Bindable
    protected LanguageListener language;

    protected FragmentChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView languageList, com.google.android.material.textview.MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageList = languageList;
        this.titleText = titleText;
    }
    public abstract void setLanguage(@Nullable LanguageListener language);

}
