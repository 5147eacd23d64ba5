/*
 * Binds the category screen and routes back-button clicks to a CategoryListener. setCategory (or
 * setVariable with id 2) stores the listener, sets dirty bit 0x1, notifies observers of property 2
 * and requests a rebind. invalidateAll instead sets bit 0x2. executeBindings takes a snapshot of
 * the bits under the lock and clears them. If either bit was set, it installs a reused
 * CategoryClickListener on the back button, or clears the handler when the listener is null.
 * Clicks then go through that stub to the listener's onBackClick.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.CategoryListener;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class FragmentCategoryBindingImpl extends FragmentCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button has no entry in this table; mapBindings places it in slot 1 through its
        // binding tag instead.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.srl_category, 3);
        sViewsWithIds.put(R.id.rv_category, 4);
        sViewsWithIds.put(R.id.ll_empty_view, 5);
        sViewsWithIds.put(R.id.tv_empty_view_title, 6);
        sViewsWithIds.put(R.id.tv_empty_view_message, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private CategoryClickListener mCategoryOnBackClickAndroidViewViewOnClickListener;

    public FragmentCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slot 0 for the root, slot 1 for the tagged back button, and slots
        // 2 to 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Resets the tag on the back button as well as on the root, since both were found through
        // tags.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for a full invalidation, kept apart from bit 0, which tracks
                // changes to category; executeBindings tests both through the 0x3 mask.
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
        // Id 2 is the only id this binding accepts; every other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setCategory((CategoryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable CategoryListener category) {
        this.category = category;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the pass that follows sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the flags are reset inside one lock, so a setCategory made
        // during the pass sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryListener categoryListener = category;
        CategoryClickListener androidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the handler
        // is rebuilt even if no listener was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (categoryListener != null) {
                    // One stub is created on first use and reused later; setValue points it at the
                    // current listener and returns it.
                    androidViewViewOnClickListener = (((mCategoryOnBackClickAndroidViewViewOnClickListener == null) ? (mCategoryOnBackClickAndroidViewViewOnClickListener = new CategoryClickListener()) : mCategoryOnBackClickAndroidViewViewOnClickListener).setValue(categoryListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When category is null, this passes null, which removes any earlier click handler
            // from the back button.
            this.backButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CategoryClickListener implements android.view.View.OnClickListener{
        /**
         * The listener that onClick forwards to. It is replaced on each rebind where category is
         * non-null.
         */
        private CategoryListener value;
        public CategoryClickListener setValue(CategoryListener value) {
            this.value = value;
            // Returns null for a null listener, so no stub with a null target gets installed.
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the listener's onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
