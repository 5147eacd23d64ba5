/*
 * Connects the settings screen's views to a SettingsViewModel by turning the model's methods into
 * click listeners. The constructor finds sixteen views with mapBindings, passes most of them to
 * the superclass fields, keeps the root, the back button and two labels itself, and then marks
 * everything dirty. setViewModel or setVariable stores the model, sets a dirty bit and asks for a
 * rebind. executeBindings later reads and clears those bits under the object's lock and, if either
 * bit was set, attaches one reusable listener stub to each clickable view. Each stub forwards
 * onClick, with the clicked view, to one model method.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.SettingsViewModel;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout ids to slots in the bindings array for the views that are found by id rather
     * than by tag. Slots 10 to 15 are filled this way; for example, the view with id sc_audio
     * lands in bindings[12], which the constructor casts to SwitchMaterial.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 are the click targets, found through their binding tags.
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_audio, 11);
        sViewsWithIds.put(R.id.sc_audio, 12);
        sViewsWithIds.put(R.id.tv_notification, 13);
        sViewsWithIds.put(R.id.sc_notification, 14);
        sViewsWithIds.put(R.id.tv_remove_ads, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The back button, rate label and more-apps label are held here instead of being passed to
     * super, because only executeBindings in this class uses them, to attach click listeners.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView rateLabel;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView moreAppsLabel;
    // listeners
    private SettingsOnBackClick mSettingsOnBackClick;
    /**
     * Like the field above, each listener stub is created on the first bind that has a non-null
     * model and is reused on every later bind; only the model it points at is replaced.
     */
    private SettingsOpenLanguages mSettingsOpenLanguages;
    private SettingsShareApp mSettingsShareApp;
    private SettingsRateApp mSettingsRateApp;
    private SettingsSendFeedback mSettingsSendFeedback;
    private SettingsOpenDeveloperPage mSettingsOpenDeveloperPage;
    private SettingsOpenPrivacyPolicy mSettingsOpenPrivacyPolicy;
    private SettingsOpenTermsPage mSettingsOpenTermsPage;
    private SettingsRemoveAds mSettingsRemoveAds;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 16 slots: slot 0 is the root,
        // slots 1 to 9 come from binding tags, and slots 10 to 15 come from the ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find these views, so each view's tag is
        // free for other use.
        this.feedbackLabel.setTag(null);
        this.languageLabel.setTag(null);
        this.privacyLabel.setTag(null);
        this.removeAdsView.setTag(null);
        this.shareLabel.setTag(null);
        this.termsLabel.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        this.rateLabel = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.rateLabel.setTag(null);
        this.moreAppsLabel = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.moreAppsLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first pass, which assigns every listener; while no model is set, that
        // means assigning null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1 alone, the whole-layout bit in the flag
                // mapping. The 0x3 mask in executeBindings matches it, so every listener is
                // reassigned.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setViewModel or invalidateAll call until the next executeBindings clears
            // the bits.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts, and it is the same id passed to
        // notifyPropertyChanged. Any other id returns false without changing state.
        if (2 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // The model is stored first, and then bit 0 is set under the lock. Views change only on
        // the later executeBindings pass, not here.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (super gets a local field count of 0), so no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits in one locked step. A setViewModel that arrives during
        // the pass therefore sets fresh bits and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModelValue = this.viewModel;
        SettingsOnBackClick settingsOnBackClickValue = null;
        SettingsOpenLanguages settingsOpenLanguagesValue = null;
        SettingsShareApp settingsShareAppValue = null;
        SettingsRateApp settingsRateAppValue = null;
        SettingsSendFeedback settingsSendFeedbackValue = null;
        SettingsOpenDeveloperPage settingsOpenDeveloperPageValue = null;
        SettingsOpenPrivacyPolicy settingsOpenPrivacyPolicyValue = null;
        SettingsOpenTermsPage settingsOpenTermsPageValue = null;
        SettingsRemoveAds settingsRemoveAdsValue = null;

        // Either bit 0 (model set) or bit 1 (full invalidate) triggers the work. With a null model
        // every value stays null, and the next block removes every click listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelValue != null) {
                    // Each stub is created once, lazily, and then retargeted through setValue,
                    // which returns the stub itself for a non-null model.
                    settingsOnBackClickValue = (((mSettingsOnBackClick == null) ? (mSettingsOnBackClick = new SettingsOnBackClick()) : mSettingsOnBackClick).setValue(viewModelValue));
                    settingsOpenLanguagesValue = (((mSettingsOpenLanguages == null) ? (mSettingsOpenLanguages = new SettingsOpenLanguages()) : mSettingsOpenLanguages).setValue(viewModelValue));
                    settingsShareAppValue = (((mSettingsShareApp == null) ? (mSettingsShareApp = new SettingsShareApp()) : mSettingsShareApp).setValue(viewModelValue));
                    settingsRateAppValue = (((mSettingsRateApp == null) ? (mSettingsRateApp = new SettingsRateApp()) : mSettingsRateApp).setValue(viewModelValue));
                    settingsSendFeedbackValue = (((mSettingsSendFeedback == null) ? (mSettingsSendFeedback = new SettingsSendFeedback()) : mSettingsSendFeedback).setValue(viewModelValue));
                    settingsOpenDeveloperPageValue = (((mSettingsOpenDeveloperPage == null) ? (mSettingsOpenDeveloperPage = new SettingsOpenDeveloperPage()) : mSettingsOpenDeveloperPage).setValue(viewModelValue));
                    settingsOpenPrivacyPolicyValue = (((mSettingsOpenPrivacyPolicy == null) ? (mSettingsOpenPrivacyPolicy = new SettingsOpenPrivacyPolicy()) : mSettingsOpenPrivacyPolicy).setValue(viewModelValue));
                    settingsOpenTermsPageValue = (((mSettingsOpenTermsPage == null) ? (mSettingsOpenTermsPage = new SettingsOpenTermsPage()) : mSettingsOpenTermsPage).setValue(viewModelValue));
                    settingsRemoveAdsValue = (((mSettingsRemoveAds == null) ? (mSettingsRemoveAds = new SettingsRemoveAds()) : mSettingsRemoveAds).setValue(viewModelValue));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing a null listener clears the view's click handler.
            this.backButton.setOnClickListener(settingsOnBackClickValue);
            this.languageLabel.setOnClickListener(settingsOpenLanguagesValue);
            this.shareLabel.setOnClickListener(settingsShareAppValue);
            this.rateLabel.setOnClickListener(settingsRateAppValue);
            this.feedbackLabel.setOnClickListener(settingsSendFeedbackValue);
            this.moreAppsLabel.setOnClickListener(settingsOpenDeveloperPageValue);
            this.privacyLabel.setOnClickListener(settingsOpenPrivacyPolicyValue);
            this.termsLabel.setOnClickListener(settingsOpenTermsPageValue);
            this.removeAdsView.setOnClickListener(settingsRemoveAdsValue);
        }
    }
    // Listener Stub Implementations
    public static class SettingsOnBackClick implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null model, so the view gets no listener at all rather than
         * one that would call through a null field.
         */
        private SettingsViewModel value;
        public SettingsOnBackClick setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model.
            this.value.onBackClick(arg0); 
        }
    }
    public static class SettingsOpenLanguages implements android.view.View.OnClickListener{
        /**
         * Same pattern as SettingsOnBackClick; clicks go to openLanguages.
         */
        private SettingsViewModel value;
        public SettingsOpenLanguages setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openLanguages(arg0); 
        }
    }
    public static class SettingsShareApp implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to shareApp.
         */
        private SettingsViewModel value;
        public SettingsShareApp setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.shareApp(arg0); 
        }
    }
    public static class SettingsRateApp implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to rateApp.
         */
        private SettingsViewModel value;
        public SettingsRateApp setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.rateApp(arg0); 
        }
    }
    public static class SettingsSendFeedback implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to sendFeedback.
         */
        private SettingsViewModel value;
        public SettingsSendFeedback setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.sendFeedback(arg0); 
        }
    }
    public static class SettingsOpenDeveloperPage implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to openDeveloperPage.
         */
        private SettingsViewModel value;
        public SettingsOpenDeveloperPage setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openDeveloperPage(arg0); 
        }
    }
    public static class SettingsOpenPrivacyPolicy implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to openPrivacyPolicy.
         */
        private SettingsViewModel value;
        public SettingsOpenPrivacyPolicy setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openPrivacyPolicy(arg0); 
        }
    }
    public static class SettingsOpenTermsPage implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to openTermsPage.
         */
        private SettingsViewModel value;
        public SettingsOpenTermsPage setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openTermsPage(arg0); 
        }
    }
    public static class SettingsRemoveAds implements android.view.View.OnClickListener{
        /**
         * Same pattern; clicks go to removeAds.
         */
        private SettingsViewModel value;
        public SettingsRemoveAds setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.removeAds(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
