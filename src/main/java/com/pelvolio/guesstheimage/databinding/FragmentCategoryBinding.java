/*
 * Exposes the views of the category screen: a back button, a title, a refreshable RecyclerView
 * list, and an empty-state layout with its own title and message. It also holds a bindable
 * listener. The views arrive through the constructor and are fixed. The listener is set through
 * setCategory, which the subclass implements to store it and schedule a rebind that wires the back
 * button to it.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.CategoryListener;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentCategoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final android.widget.LinearLayout emptyViewLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout categoryRefresh;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyViewMessage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyViewTitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    /**
     * Set only through setCategory. It may be null, in which case the back button has no click
     * handler after the next rebind.
     */
    @Bindable
    protected CategoryListener category;

    /**
     * Each view is stored exactly as passed, so the argument order must match the parameter list:
     * back button, empty layout, list, refresh layout, empty message, empty title, title.
     */
    protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.LinearLayout emptyViewLayout, androidx.recyclerview.widget.RecyclerView categoryList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout categoryRefresh, com.google.android.material.textview.MaterialTextView emptyViewMessage, com.google.android.material.textview.MaterialTextView emptyViewTitle, com.google.android.material.textview.MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.emptyViewLayout = emptyViewLayout;
        this.categoryList = categoryList;
        this.categoryRefresh = categoryRefresh;
        this.emptyViewMessage = emptyViewMessage;
        this.emptyViewTitle = emptyViewTitle;
        this.titleText = titleText;
    }
    /**
     * Implementations store the listener and request a rebind, so the back button wiring changes
     * only after executeBindings runs.
     */
    public abstract void setCategory(@Nullable CategoryListener category);

}
