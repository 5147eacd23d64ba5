/*
 * Declares the shape screen's binding, which gives public handles to the shape list and the title
 * text and holds the ClickHandler variable that an implementing class must accept through
 * setViewModel. The constructor only passes the root and local field count to ViewDataBinding and
 * stores the two views it is given.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.ClickHandler;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentShapeBinding extends ViewDataBinding {
    /**
     * The implementing class binds no data to this list or to the title text below; their content
     * has to be set on them directly.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shapesList;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    /**
     * This is written through setViewModel, which also sets its dirty bit and requests a rebind.
     */
    @Bindable
    protected ClickHandler viewModel;

    /**
     * The views arrive already located by the subclass, so this constructor performs no lookup.
     */
    protected FragmentShapeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView shapesList, com.google.android.material.textview.MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapesList = shapesList;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable ClickHandler viewModel);

}
