/*
 * Gives typed, final handles to the views of a confirmation dialog: a title, a message, and a
 * positive and a negative button, each with its wrapping LinearLayout. A subclass finds the views
 * and passes them up through the constructor, which stores each one as it is given. The class
 * holds no bindable variables, so callers use these fields directly, for example to set text or
 * click handlers.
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
public abstract class DialogConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton positiveButton;
    @NonNull
    public final android.widget.LinearLayout negativeButtonLayout;
    @NonNull
    public final android.widget.LinearLayout positiveButtonLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * The parameter order is fixed and differs from the field order in the layout: the negative
     * button comes before the positive one, and the message comes before the title. A caller that
     * passes views in the wrong order gets views with swapped roles.
     */
    protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton negativeButton, androidx.appcompat.widget.AppCompatButton positiveButton, android.widget.LinearLayout negativeButtonLayout, android.widget.LinearLayout positiveButtonLayout, com.google.android.material.textview.MaterialTextView messageText, com.google.android.material.textview.MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.negativeButtonLayout = negativeButtonLayout;
        this.positiveButtonLayout = positiveButtonLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
