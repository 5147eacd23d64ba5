/*
 * Shows a Language's name in a language row. The constructor maps three slots (the root layout,
 * the name text by tag, and the extra view by id), clears the used tags and marks everything
 * dirty. setLanguage or setVariable stores the language and requests a rebind; executeBindings
 * copies getLanguageName into the name text.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import model.Language;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class ItemLanguageBindingImpl extends ItemLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 2 is found by id. Slot 1, the name text, comes from its binding tag, and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.view_language, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapBindings used for the name text and the root.
        this.tvLanguageName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes the first pass set the name text, which is empty while no language
                // is set.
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
        // Variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setLanguage((Language) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable Language language) {
        this.language = language;
        synchronized(this) {
            // Bit 0 marks a new language; the text changes on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a rename inside a Language shows up only after setLanguage is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under one lock so that concurrent sets are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Language languageValue = this.language;
        java.lang.String languageLanguageName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null language leaves the name null, which clears the text.
                if (languageValue != null) {
                    languageLanguageName = languageValue.getLanguageName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvLanguageName.setText(languageLanguageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
    flag mapping end*/
}
