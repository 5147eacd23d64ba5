/*
 * Binds the language screen and routes back-button clicks to a LanguageListener. Unlike the list
 * and the title, the back button is not a public field here; it is kept in a private field taken
 * from slot 1. setLanguage (or setVariable with id 2) stores the listener, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the bits under the
 * lock, and if either was set, it installs a reused LanguageClickListener on the back button, or
 * null when no listener is set.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.LanguageListener;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class FragmentChangeLanguageBindingImpl extends FragmentChangeLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button has no id entry; it reaches slot 1 through its binding tag.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv_language, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backButton;
    // listeners
    private LanguageClickListener mLanguageOnBackClickAndroidViewViewOnClickListener;

    public FragmentChangeLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root in slot 0, the tagged back button in 1, and the title and
        // list in 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private FragmentChangeLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This binding keeps the back button private, so outside code can change its click
        // handling only by setting a listener.
        this.backButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation; bit 0 tracks the language variable.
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
        // Id 2 is the single accepted id; any other id returns false and stores nothing.
        if (2 == variableId) {
            setLanguage((LanguageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable LanguageListener language) {
        this.language = language;
        synchronized(this) {
            // The flag is set before notifyPropertyChanged and requestRebind, so the scheduled
            // pass picks up the new listener.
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
        long dirtyFlags = 0;
        // Reading and clearing the flags inside one lock means a change during the pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageListener languageListener = language;
        LanguageClickListener androidViewViewOnClickListener = null;

        // Example: setLanguage(x) after construction leaves the flags at 0x3, and 0x3 & 0x3 is
        // nonzero, so the handler is rebuilt with x.
        if ((dirtyFlags & 0x3L) != 0) {
                if (languageListener != null) {
                    // The stub is created once and reused later; setValue retargets it at the
                    // current listener.
                    androidViewViewOnClickListener = (((mLanguageOnBackClickAndroidViewViewOnClickListener == null) ? (mLanguageOnBackClickAndroidViewViewOnClickListener = new LanguageClickListener()) : mLanguageOnBackClickAndroidViewViewOnClickListener).setValue(languageListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value here clears any earlier handler on the back button.
            this.backButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LanguageClickListener implements android.view.View.OnClickListener{
        private LanguageListener value;
        public LanguageClickListener setValue(LanguageListener value) {
            this.value = value;
            // Returns null when given null, so a stub with no target is never attached.
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the listener's onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
    flag mapping end*/
}
