/*
 * Declares the level row binding as public handles to a status image, the row layout and the level
 * name text. The layout has no variables, so there is no setter, and any content must be set on
 * these views directly.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ItemLevelsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStatus;
    @NonNull
    public final android.widget.LinearLayout llLevel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvLevelName;

    /**
     * Stores the views that the subclass has already located; no lookup happens here.
     */
    protected ItemLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivStatus, android.widget.LinearLayout llLevel, com.google.android.material.textview.MaterialTextView tvLevelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.llLevel = llLevel;
        this.tvLevelName = tvLevelName;
    }

}
