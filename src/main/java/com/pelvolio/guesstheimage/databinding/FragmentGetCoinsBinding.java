/*
 * Base binding for the get-coins screen. It holds final references to the coin icon, the title and
 * the text views for each coin pack, plus a bindable CoinsClickListener that the subclass turns
 * into click listeners. The subclass passes in the views it found, then implements setModel to
 * store the listener and schedule a rebind.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import listener.CoinsClickListener;

public abstract class FragmentGetCoinsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView coinIcon;
    @NonNull
    public final MaterialTextView coins10000Text;
    @NonNull
    public final MaterialTextView coins10000AmountText;
    @NonNull
    public final MaterialTextView coins1000Text;
    @NonNull
    public final MaterialTextView coins1000AmountText;
    @NonNull
    public final MaterialTextView coins100Text;
    @NonNull
    public final MaterialTextView coins2500Text;
    @NonNull
    public final MaterialTextView coins2500AmountText;
    @NonNull
    public final MaterialTextView coins5000Text;
    @NonNull
    public final MaterialTextView coins5000AmountText;
    @NonNull
    public final MaterialTextView coins7500Text;
    @NonNull
    public final MaterialTextView coins7500AmountText;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * Written by the subclass's setModel and read there during executeBindings; null means every
     * click listener is cleared on the next pass.
     */
    @Bindable
    protected CoinsClickListener model;

    /**
     * Parameter order matters: the subclass passes views by slot in exactly this sequence, so
     * reordering these parameters would silently swap views of the same type.
     */
    protected FragmentGetCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView coinIcon, MaterialTextView coins10000Text,
            MaterialTextView coins10000AmountText, MaterialTextView coins1000Text,
            MaterialTextView coins1000AmountText, MaterialTextView coins100Text,
            MaterialTextView coins2500Text, MaterialTextView coins2500AmountText,
            MaterialTextView coins5000Text, MaterialTextView coins5000AmountText,
            MaterialTextView coins7500Text, MaterialTextView coins7500AmountText,
            MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinIcon = coinIcon;
        this.coins10000Text = coins10000Text;
        this.coins10000AmountText = coins10000AmountText;
        this.coins1000Text = coins1000Text;
        this.coins1000AmountText = coins1000AmountText;
        this.coins100Text = coins100Text;
        this.coins2500Text = coins2500Text;
        this.coins2500AmountText = coins2500AmountText;
        this.coins5000Text = coins5000Text;
        this.coins5000AmountText = coins5000AmountText;
        this.coins7500Text = coins7500Text;
        this.coins7500AmountText = coins7500AmountText;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the value in model and mark the binding dirty so the listeners
     * are rebuilt.
     */
    public abstract void setModel(@Nullable CoinsClickListener model);
}
