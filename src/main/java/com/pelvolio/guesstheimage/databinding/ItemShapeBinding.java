/*
 * Declares the views of one shape row and the row's shape variable, and leaves the binding work to
 * ItemShapeBindingImpl. The view fields are final and are set once, from views the subclass has
 * already found in the inflated layout. After that, setShape is the only entry point, and each
 * call ends in a rebind that rewrites the row's name text.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.Shape;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class ItemShapeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShapeIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShapeStatus;
    @NonNull
    public final android.widget.LinearLayout llShape;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvShapeHint;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvShapeName;
    /**
     * This is written through setShape, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected Shape shape;

    /**
     * _localFieldCount is how many observed local fields the base class makes room for. The views
     * arrive already resolved and cast, in parameter order.
     */
    protected ItemShapeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivShapeIcon, androidx.appcompat.widget.AppCompatImageView ivShapeStatus, android.widget.LinearLayout llShape, com.google.android.material.textview.MaterialTextView tvShapeHint, com.google.android.material.textview.MaterialTextView tvShapeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShapeIcon = ivShapeIcon;
        this.ivShapeStatus = ivShapeStatus;
        this.llShape = llShape;
        this.tvShapeHint = tvShapeHint;
        this.tvShapeName = tvShapeName;
    }
    public abstract void setShape(@Nullable Shape shape);

}
