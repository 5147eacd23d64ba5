/*
 * Connects the home screen layout's nine views to a HomeViewModel, and each of the eight buttons
 * gets a click listener that forwards the click to one method of the model. setModel stores the
 * model and marks it dirty, and requestRebind schedules executeBindings. executeBindings reads and
 * clears the dirty flags, then attaches the listeners or removes them. The listener objects are
 * created on the first bind and reused afterwards, and only the model reference inside them
 * changes.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.HomeViewModel;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Both are null: the layout includes no other layouts and no view is located by id, so
        // every view is found through its binding tag.
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton playButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton shapesButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton coinsButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton settingsButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton leaderboardButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton howToPlayButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton rateButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton exitButton;
    // listeners
    private HomeOpenCategories mHomeOpenCategories;
    private HomeOpenShapes mHomeOpenShapes;
    private HomeOpenGetCoins mHomeOpenGetCoins;
    private HomeOpenSettings mHomeOpenSettings;
    private HomeOpenLeaderboard mHomeOpenLeaderboard;
    private HomeShowHowToPlay mHomeShowHowToPlay;
    private HomeRateApp mHomeRateApp;
    private HomeGoBack mHomeGoBack;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-slot array. Slot 0 is the root
        // LinearLayout, and slots 1 to 8 are the buttons in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the binding observes no observable fields, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tag is only needed to find the view, so it is cleared once the view has been
        // taken.
        this.rootLayout.setTag(null);
        this.playButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.playButton.setTag(null);
        this.shapesButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.shapesButton.setTag(null);
        this.coinsButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.coinsButton.setTag(null);
        this.settingsButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.settingsButton.setTag(null);
        this.leaderboardButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.leaderboardButton.setTag(null);
        this.howToPlayButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.howToPlayButton.setTag(null);
        this.rateButton = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.rateButton.setTag(null);
        this.exitButton = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.exitButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listeners get set even if setModel is never called;
        // with no model they are all set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 1 (0x2) rather than ORing it in, so a pending model bit is
                // replaced. executeBindings treats both bits the same through its 0x3 mask, so a
                // full rebind still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout declares. Any other id returns false and
        // nothing is stored.
        if (2 == variableId) {
            setModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeViewModel model) {
        this.model = model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so it is never lost
            // between executeBindings reading the flags and clearing them.
            mDirtyFlags |= 0x1L;
        }
        // Property 2 is the model, matching the id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a change made while the bind runs
        // sets fresh bits, and its own requestRebind starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel modelValue = this.model;
        HomeOpenCategories homeOpenCategoriesValue = null;
        HomeOpenShapes homeOpenShapesValue = null;
        HomeOpenGetCoins homeOpenGetCoinsValue = null;
        HomeOpenSettings homeOpenSettingsValue = null;
        HomeOpenLeaderboard homeOpenLeaderboardValue = null;
        HomeShowHowToPlay homeShowHowToPlayValue = null;
        HomeRateApp homeRateAppValue = null;
        HomeGoBack homeGoBackValue = null;

        // Mask 0x3 covers both the model bit and the invalidateAll bit, so either a new model or a
        // full invalidation rebuilds all eight listeners. Example: after setModel the flags are
        // 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so the listeners are rebound; with flags 0 nothing
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (modelValue != null) {
                    // Each listener is created on first use and then reused. setValue returns the
                    // listener itself for a non-null model, so only the model reference it calls
                    // changes.
                    homeOpenCategoriesValue = (((mHomeOpenCategories == null) ? (mHomeOpenCategories = new HomeOpenCategories()) : mHomeOpenCategories).setValue(modelValue));
                    homeOpenShapesValue = (((mHomeOpenShapes == null) ? (mHomeOpenShapes = new HomeOpenShapes()) : mHomeOpenShapes).setValue(modelValue));
                    homeOpenGetCoinsValue = (((mHomeOpenGetCoins == null) ? (mHomeOpenGetCoins = new HomeOpenGetCoins()) : mHomeOpenGetCoins).setValue(modelValue));
                    homeOpenSettingsValue = (((mHomeOpenSettings == null) ? (mHomeOpenSettings = new HomeOpenSettings()) : mHomeOpenSettings).setValue(modelValue));
                    homeOpenLeaderboardValue = (((mHomeOpenLeaderboard == null) ? (mHomeOpenLeaderboard = new HomeOpenLeaderboard()) : mHomeOpenLeaderboard).setValue(modelValue));
                    homeShowHowToPlayValue = (((mHomeShowHowToPlay == null) ? (mHomeShowHowToPlay = new HomeShowHowToPlay()) : mHomeShowHowToPlay).setValue(modelValue));
                    homeRateAppValue = (((mHomeRateApp == null) ? (mHomeRateApp = new HomeRateApp()) : mHomeRateApp).setValue(modelValue));
                    homeGoBackValue = (((mHomeGoBack == null) ? (mHomeGoBack = new HomeGoBack()) : mHomeGoBack).setValue(modelValue));
                }
        }
        // When the model is null the values above stay null, so this removes every button's click
        // listener instead of leaving listeners bound to an old model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.playButton.setOnClickListener(homeOpenCategoriesValue);
            this.shapesButton.setOnClickListener(homeOpenShapesValue);
            this.coinsButton.setOnClickListener(homeOpenGetCoinsValue);
            this.settingsButton.setOnClickListener(homeOpenSettingsValue);
            this.leaderboardButton.setOnClickListener(homeOpenLeaderboardValue);
            this.howToPlayButton.setOnClickListener(homeShowHowToPlayValue);
            this.rateButton.setOnClickListener(homeRateAppValue);
            this.exitButton.setOnClickListener(homeGoBackValue);
        }
    }
    // Listener Stub Implementations
    public static class HomeOpenCategories implements android.view.View.OnClickListener{
        private HomeViewModel value;
        /**
         * Returns null for a null model, so the caller passes null to setOnClickListener and
         * onClick is never reached while value is null.
         */
        public HomeOpenCategories setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            // This is reached only through a listener that executeBindings attached, and there
            // value was non-null.
            this.value.openCategories(arg0); 
        }
    }
    public static class HomeOpenShapes implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeOpenShapes setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openShapes(arg0); 
        }
    }
    public static class HomeOpenGetCoins implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeOpenGetCoins setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openGetCoins(arg0); 
        }
    }
    public static class HomeOpenSettings implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeOpenSettings setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openSettings(arg0); 
        }
    }
    public static class HomeOpenLeaderboard implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeOpenLeaderboard setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.openLeaderboard(arg0); 
        }
    }
    public static class HomeShowHowToPlay implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeShowHowToPlay setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.showHowToPlay(arg0); 
        }
    }
    public static class HomeRateApp implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeRateApp setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.rateApp(arg0); 
        }
    }
    public static class HomeGoBack implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HomeGoBack setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.goBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
