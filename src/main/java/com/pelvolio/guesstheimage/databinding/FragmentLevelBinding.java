/*
 * Declares the views of the level screen that callers reach directly, plus the LevelViewModel slot
 * that the subclass binds; a caller changes the model only through setViewModel. The subclass
 * constructor hands in the views, and they never change after that.
 */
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
    public final android.widget.LinearLayout emptyViewLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelsList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout levelsRefresh;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyViewTitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyViewMessage;
    /**
     * This is written through setViewModel, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected LevelViewModel viewModel;

    /**
     * Takes the views in a fixed parameter order and stores them as given.
     * FragmentLevelBindingImpl supplies them from its bindings array; for instance, slot 1 becomes
     * backButton and slot 5 becomes emptyViewLayout.
     */
    protected FragmentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.LinearLayout emptyViewLayout, androidx.recyclerview.widget.RecyclerView levelsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout levelsRefresh, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView emptyViewTitle, com.google.android.material.textview.MaterialTextView emptyViewMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.emptyViewLayout = emptyViewLayout;
        this.levelsList = levelsList;
        this.levelsRefresh = levelsRefresh;
        this.titleText = titleText;
        this.emptyViewTitle = emptyViewTitle;
        this.emptyViewMessage = emptyViewMessage;
    }
    /**
     * Implemented by FragmentLevelBindingImpl. Passing null removes the back button's click
     * listener on the next bind, and binding never touches the other views.
     */
    public abstract void setViewModel(@Nullable LevelViewModel viewModel);

}
