/*
 * Declares the settings screen's views as public final fields for direct access, and the
 * SettingsViewModel slot bound through setViewModel. The constructor receives every view from a
 * subclass in a fixed parameter order and stores each one once, so the fields never change for the
 * life of the binding. The two SwitchMaterial fields and the labels are plain view references, and
 * this class sets no listeners or values on them.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.SettingsViewModel;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView audioLabel;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial audioSwitch;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView feedbackLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView languageLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView notificationLabel;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial notificationSwitch;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView privacyLabel;
    @NonNull
    public final android.widget.LinearLayout removeAdsView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView removeAdsLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView shareLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView termsLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleLabel;
    /**
     * This is written through setViewModel, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * Stores the twelve views exactly in parameter order. Because many parameters share the
     * MaterialTextView type, a swapped argument still compiles and puts the wrong label in a
     * field. _localFieldCount goes to ViewDataBinding and sets how many observable fields the
     * binding tracks.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView audioLabel, com.google.android.material.switchmaterial.SwitchMaterial audioSwitch, com.google.android.material.textview.MaterialTextView feedbackLabel, com.google.android.material.textview.MaterialTextView languageLabel, com.google.android.material.textview.MaterialTextView notificationLabel, com.google.android.material.switchmaterial.SwitchMaterial notificationSwitch, com.google.android.material.textview.MaterialTextView privacyLabel, android.widget.LinearLayout removeAdsView, com.google.android.material.textview.MaterialTextView removeAdsLabel, com.google.android.material.textview.MaterialTextView shareLabel, com.google.android.material.textview.MaterialTextView termsLabel, com.google.android.material.textview.MaterialTextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioLabel = audioLabel;
        this.audioSwitch = audioSwitch;
        this.feedbackLabel = feedbackLabel;
        this.languageLabel = languageLabel;
        this.notificationLabel = notificationLabel;
        this.notificationSwitch = notificationSwitch;
        this.privacyLabel = privacyLabel;
        this.removeAdsView = removeAdsView;
        this.removeAdsLabel = removeAdsLabel;
        this.shareLabel = shareLabel;
        this.termsLabel = termsLabel;
        this.titleLabel = titleLabel;
    }
    /**
     * The parameter is Nullable, so clearing the model is allowed; what a bind then does to the
     * views is left to the implementing subclass.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

}
