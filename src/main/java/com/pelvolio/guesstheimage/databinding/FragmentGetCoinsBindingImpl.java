/*
 * Connects the get-coins screen's views to a CoinsClickListener. The constructor maps the layout
 * into a 21-slot array and passes the coin icon and text views to the base class. It keeps the
 * root, back button, watch-ad layout and five coin-pack layouts privately. setModel sets a dirty
 * bit and requests a rebind, and executeBindings takes and clears the bits under the object's
 * lock. When a bit in 0x3 is set, it binds eight cached click stubs, or nulls when there is no
 * model, to those views. Each stub forwards a click to one CoinsClickListener method.
 */
package com.pelvolio.guesstheimage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.CoinsClickListener;

public class FragmentGetCoinsBindingImpl extends FragmentGetCoinsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;

        // Keys are view ids and values are slots; ids fill slots 9 to 20, while slots 0 to 8 are
        // found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_100_coins, 10);
        sViewsWithIds.put(R.id.tv_1000_coins, 11);
        sViewsWithIds.put(R.id.tv_1000_coins_amount, 12);
        sViewsWithIds.put(R.id.tv_2500_coins, 13);
        sViewsWithIds.put(R.id.tv_2500_coins_amount, 14);
        sViewsWithIds.put(R.id.tv_5000_coins, 15);
        sViewsWithIds.put(R.id.tv_5000_coins_amount, 16);
        sViewsWithIds.put(R.id.tv_7500_coins, 17);
        sViewsWithIds.put(R.id.tv_7500_coins_amount, 18);
        sViewsWithIds.put(R.id.tv_10000_coins, 19);
        sViewsWithIds.put(R.id.tv_10000_coins_amount, 20);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView backButton;
    @NonNull
    private final LinearLayout watchAdLayout;
    @NonNull
    private final LinearLayout layout1000Coins;
    @NonNull
    private final LinearLayout layout2500Coins;
    @NonNull
    private final LinearLayout layout5000Coins;
    @NonNull
    private final LinearLayout layout7500Coins;
    @NonNull
    private final LinearLayout layout10000Coins;
    /**
     * Stubs start null, are created on the first pass that has a model, and are then reused, each
     * keeping the model it was last bound to.
     */
    private WatchAdListener watchAdListener;
    private Coins2500Listener coins2500Listener;
    private Coins7500Listener coins7500Listener;
    private DoubleCoinsListener doubleCoinsListener;
    private BackClickListener backClickListener;
    private Coins5000Listener coins5000Listener;
    private Coins1000Listener coins1000Listener;
    private Coins10000Listener coins10000Listener;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    public FragmentGetCoinsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the bindings array size, which must exceed the highest slot used, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Views go to the base in its parameter order; for example slot 19 (R.id.tv_10000_coins) is
     * the second argument, coins10000Text. Zero local fields means nothing observable is tracked.
     */
    private FragmentGetCoinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // The base class has already assigned coinIcon from slot 2, so only its tag is cleared
        // here; it is the view that later receives the double-coins stub.
        this.coinIcon.setTag(null);
        // Slots 0, 1 and 3 to 8 are held here because they take click listeners; each view's tag
        // is set to null once mapping is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        this.watchAdLayout = (android.widget.LinearLayout) bindings[3];
        this.watchAdLayout.setTag(null);
        this.layout1000Coins = (android.widget.LinearLayout) bindings[4];
        this.layout1000Coins.setTag(null);
        this.layout2500Coins = (android.widget.LinearLayout) bindings[5];
        this.layout2500Coins.setTag(null);
        this.layout5000Coins = (android.widget.LinearLayout) bindings[6];
        this.layout5000Coins.setTag(null);
        this.layout7500Coins = (android.widget.LinearLayout) bindings[7];
        this.layout7500Coins.setTag(null);
        this.layout10000Coins = (android.widget.LinearLayout) bindings[8];
        this.layout10000Coins.setTag(null);
        // invalidateAll has to follow the view assignments, because the rebind it schedules reads
        // every view field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping a pending 0x1; 0x2 alone still passes the 0x3 test in
        // executeBindings.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setModel call until executeBindings zeroes the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and is cast to CoinsClickListener; any other id returns
        // false and leaves the binding untouched.
        if (2 == variableId) {
            setModel((CoinsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CoinsClickListener model) {
        // The model is stored before bit 0x1 is set so the next pass sees it. Passing null still
        // schedules a rebind, which strips all eight click listeners.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets a setModel made during this pass
        // set a fresh bit and cause another pass. Example: a new model sets flags to 0x1, 0x1 &
        // 0x3 is nonzero, so all eight stubs are bound to it and attached.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoinsClickListener model = this.model;
        FragmentGetCoinsBindingImpl.DoubleCoinsListener doubleCoinsClick = null;
        FragmentGetCoinsBindingImpl.BackClickListener backClick = null;
        FragmentGetCoinsBindingImpl.WatchAdListener watchAdClick = null;
        FragmentGetCoinsBindingImpl.Coins1000Listener coins1000Click = null;
        FragmentGetCoinsBindingImpl.Coins2500Listener coins2500Click = null;
        FragmentGetCoinsBindingImpl.Coins5000Listener coins5000Click = null;
        FragmentGetCoinsBindingImpl.Coins7500Listener coins7500Click = null;
        FragmentGetCoinsBindingImpl.Coins10000Listener coins10000Click = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // without a model every listener stays null, which clears the click listeners
                if (model != null) {
                    // Each stub is built on first need and rebound afterwards; since model is
                    // non-null here, bind returns the stub itself.
                    doubleCoinsClick = (((doubleCoinsListener == null) ? (doubleCoinsListener = new DoubleCoinsListener()) : doubleCoinsListener).bind(model));
                    backClick = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).bind(model));
                    watchAdClick = (((watchAdListener == null) ? (watchAdListener = new WatchAdListener()) : watchAdListener).bind(model));
                    coins1000Click = (((coins1000Listener == null) ? (coins1000Listener = new Coins1000Listener()) : coins1000Listener).bind(model));
                    coins2500Click = (((coins2500Listener == null) ? (coins2500Listener = new Coins2500Listener()) : coins2500Listener).bind(model));
                    coins5000Click = (((coins5000Listener == null) ? (coins5000Listener = new Coins5000Listener()) : coins5000Listener).bind(model));
                    coins7500Click = (((coins7500Listener == null) ? (coins7500Listener = new Coins7500Listener()) : coins7500Listener).bind(model));
                    coins10000Click = (((coins10000Listener == null) ? (coins10000Listener = new Coins10000Listener()) : coins10000Listener).bind(model));
                }


        }
        // Same mask as above, so listeners are applied exactly when recomputed; null values remove
        // earlier listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // The coin icon, held by the base class, gets the double-coins stub.
            this.coinIcon.setOnClickListener(doubleCoinsClick);
            this.backButton.setOnClickListener(backClick);
            // The watch-ad layout (slot 3) and the coin-pack layouts (slots 4 to 8) each get their
            // own stub.
            this.watchAdLayout.setOnClickListener(watchAdClick);
            this.layout1000Coins.setOnClickListener(coins1000Click);
            this.layout2500Coins.setOnClickListener(coins2500Click);
            this.layout5000Coins.setOnClickListener(coins5000Click);
            this.layout7500Coins.setOnClickListener(coins7500Click);
            this.layout10000Coins.setOnClickListener(coins10000Click);
        }
    }
    // Listener Stub Implementations
    public static class Coins7500Listener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public Coins7500Listener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buy7500Coins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding to buy1000Coins.
     */
    public static class Coins1000Listener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public Coins1000Listener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buy1000Coins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding to buy5000Coins.
     */
    public static class Coins5000Listener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public Coins5000Listener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buy5000Coins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding to buy2500Coins.
     */
    public static class Coins2500Listener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public Coins2500Listener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buy2500Coins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding to buy10000Coins.
     */
    public static class Coins10000Listener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public Coins10000Listener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buy10000Coins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the coin icon to buyDoubleCoins.
     */
    public static class DoubleCoinsListener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public DoubleCoinsListener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.buyDoubleCoins(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the back button to onBackClick.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public BackClickListener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onBackClick(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the watch-ad layout to watchAdForCoins.
     */
    public static class WatchAdListener implements android.view.View.OnClickListener{
        private CoinsClickListener model;
        public WatchAdListener  bind(CoinsClickListener coinsClickListener) {
            this.model = coinsClickListener;
            return (coinsClickListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.watchAdForCoins(arg0);
        }
    }
}
