/*
 * Shows a CategoryData's name in a category row. The constructor maps four views (the root frame,
 * the name text by tag, and the image and type text by id), clears the used tags and marks
 * everything dirty. setCategory or setVariable stores the data and requests a rebind;
 * executeBindings copies getCategoryName into the name text. The image and type views receive
 * nothing from this binding.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import model.CategoryData;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id. Slot 1, the name text, is found by tag, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_category_image, 2);
        sViewsWithIds.put(R.id.tv_category_type, 3);
    }

    public ItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find the name text and the root frame.
        this.tvCategoryName.setTag(null);
        this.flCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces the name text to be set on the next pass even if no category was
                // assigned.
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
        // Id 2 is the only variable; any other id returns false.
        if (2 == variableId) {
            setCategory((CategoryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable CategoryData category) {
        this.category = category;
        synchronized(this) {
            // Bit 0 marks a new category; the text updates on the next executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so later changes inside a CategoryData are not picked
        // up until setCategory is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock so that no update arriving mid-pass is
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryData categoryValue = this.category;
        java.lang.String categoryCategoryName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null category leaves the name null, and the text view is then set to show no
                // text.
                if (categoryValue != null) {
                    categoryCategoryName = categoryValue.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCategoryName.setText(categoryCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
