package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.LevelViewModel;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentLevelBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelsList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout levelsRefresh;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyMessageText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyTitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    /**
     * This is written through setViewModel, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected LevelViewModel viewModel;

    protected FragmentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.LinearLayout rootLayout, androidx.recyclerview.widget.RecyclerView levelsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout levelsRefresh, com.google.android.material.textview.MaterialTextView emptyMessageText, com.google.android.material.textview.MaterialTextView emptyTitleText, com.google.android.material.textview.MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.levelsList = levelsList;
        this.levelsRefresh = levelsRefresh;
        this.emptyMessageText = emptyMessageText;
        this.emptyTitleText = emptyTitleText;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable LevelViewModel viewModel);

}
