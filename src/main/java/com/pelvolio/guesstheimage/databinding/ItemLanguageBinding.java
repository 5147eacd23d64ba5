/*
 * Declares the language row binding: a public name text view and a plain view, plus the Language
 * variable that an implementing class must accept through setLanguage. The constructor stores the
 * two views handed to it.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.Language;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ItemLanguageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLanguageName;
    /**
     * This view is found by id, and the binding never writes to it.
     */
    @NonNull
    public final android.view.View viewLanguage;
    /**
     * This is written through setLanguage, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected Language language;

    /**
     * The views arrive already located; the constructor performs no lookup.
     */
    protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView tvLanguageName, android.view.View viewLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLanguageName = tvLanguageName;
        this.viewLanguage = viewLanguage;
    }
    public abstract void setLanguage(@Nullable Language language);

}
