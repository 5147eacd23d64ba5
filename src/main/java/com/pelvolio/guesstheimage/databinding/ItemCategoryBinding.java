/*
 * Declares the category row binding: public handles to its frame, image, name text and type text,
 * plus the CategoryData variable that an implementing class must accept through setCategory. The
 * constructor just stores the views it receives after passing the root to ViewDataBinding.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.CategoryData;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ItemCategoryBinding extends ViewDataBinding {
    /**
     * The row's root view; the implementing class places it in slot 0.
     */
    @NonNull
    public final android.widget.FrameLayout flCategory;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCategoryImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvCategoryName;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvCategoryType;
    /**
     * This is written through setCategory, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected CategoryData category;

    /**
     * The views are already located by the subclass and arrive in layout order.
     */
    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flCategory, androidx.appcompat.widget.AppCompatImageView ivCategoryImage, com.google.android.material.textview.MaterialTextView tvCategoryName, com.google.android.material.textview.MaterialTextView tvCategoryType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCategory = flCategory;
        this.ivCategoryImage = ivCategoryImage;
        this.tvCategoryName = tvCategoryName;
        this.tvCategoryType = tvCategoryType;
    }
    public abstract void setCategory(@Nullable CategoryData category);

}
