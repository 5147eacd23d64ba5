/*
 * Binds a LevelViewModel to the level screen layout, where the only binding expression is the back
 * button's click handler. The constructor maps the layout's eight views into slots, hands seven of
 * them to FragmentLevelBinding and schedules a first bind. setViewModel marks the model dirty.
 * executeBindings then reads and clears the flags and attaches a reused listener that calls the
 * model's onBackClick, or removes it when the model is null.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.LevelViewModel;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class FragmentLevelBindingImpl extends FragmentLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        // Views with no binding expression are located by id. Each put pairs a layout id with the
        // slot index that the constructor reads, so each slot here must match the cast at that
        // index below.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the back button, is found through its binding tag.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.srl_level, 3);
        sViewsWithIds.put(R.id.rv_level, 4);
        sViewsWithIds.put(R.id.ll_empty_view, 5);
        sViewsWithIds.put(R.id.tv_empty_view_title, 6);
        sViewsWithIds.put(R.id.tv_empty_view_message, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private LevelViewModelOnBackClick mLevelViewModelOnBackClick;

    public FragmentLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: 0 is the root LinearLayout, 1 is the back button, and 2 to 7 are the
        // views mapped by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private FragmentLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the back button gets its listener, or null, without
        // setViewModel being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which executeBindings treats like the model bit
                // through its 0x3 mask.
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
        if (2 == variableId) {
            setViewModel((LevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LevelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. So a change made during a bind is picked up by the next bind, which
            // requestRebind schedules.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LevelViewModel viewModelValue = this.viewModel;
        LevelViewModelOnBackClick levelViewModelOnBackClickValue = null;

        // Example: setViewModel leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the listener
        // is rebuilt; with flags 0 the back button is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelValue != null) {
                    levelViewModelOnBackClickValue = (((mLevelViewModelOnBackClick == null) ? (mLevelViewModelOnBackClick = new LevelViewModelOnBackClick()) : mLevelViewModelOnBackClick).setValue(viewModelValue));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the value null, which removes the click listener instead of
            // keeping one bound to the previous model.
            this.backButton.setOnClickListener(levelViewModelOnBackClickValue);
        }
    }
    // Listener Stub Implementations
    public static class LevelViewModelOnBackClick implements android.view.View.OnClickListener{
        private LevelViewModel value;
        public LevelViewModelOnBackClick setValue(LevelViewModel value) {
            this.value = value;
            // Null for a null model, so onClick runs only while value is set.
            return value == null ? null : this;}@Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
