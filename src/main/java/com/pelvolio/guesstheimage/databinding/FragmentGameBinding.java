/*
 * Gives typed handles to the views of the game screen: the image, the hint and answer layouts,
 * five answer-row layouts, a letters layout, and text views for coins, level and three costs. It
 * also holds a bindable GameButtonsListener. A subclass passes the views into the constructor and
 * implements setGame to store the listener.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.GameButtonsListener;

/**
 *
 * This is generated class which binds with the root View to access views in the layout.
 */
@SuppressWarnings("unused")
public abstract class FragmentGameBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivImage;
    @NonNull
    public final android.widget.LinearLayout llHint;
    @NonNull
    public final android.widget.LinearLayout llAnswer;
    /**
     * The answer rows are declared and passed in the order 5, 4, 1, 3, 2, not by number, so
     * callers must follow that order.
     */
    @NonNull
    public final android.widget.RelativeLayout rlAnswerRow5;
    @NonNull
    public final android.widget.RelativeLayout rlAnswerRow4;
    @NonNull
    public final android.widget.RelativeLayout rlAnswerRow1;
    @NonNull
    public final android.widget.RelativeLayout rlAnswerRow3;
    @NonNull
    public final android.widget.RelativeLayout rlAnswerRow2;
    @NonNull
    public final android.widget.RelativeLayout rlLetters;
    /**
     * Each text view is a MaterialTextView, so its text is set through the usual setText calls.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvCoins;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvRemoveCost;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvSkipCost;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvRevealCost;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvLevel;
    /**
     * Set only through setGame; it may be null.
     */
    @Bindable
    protected GameButtonsListener game;

    /**
     * Stores every view exactly as passed. Because several parameters share a type (five
     * RelativeLayouts, five MaterialTextViews), the compiler cannot catch views passed in the
     * wrong order, and such views would be bound to the wrong fields without any error.
     */
    protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivImage, android.widget.LinearLayout llHint, android.widget.LinearLayout llAnswer, android.widget.RelativeLayout rlAnswerRow5, android.widget.RelativeLayout rlAnswerRow4, android.widget.RelativeLayout rlAnswerRow1, android.widget.RelativeLayout rlAnswerRow3, android.widget.RelativeLayout rlAnswerRow2, android.widget.RelativeLayout rlLetters, com.google.android.material.textview.MaterialTextView tvCoins, com.google.android.material.textview.MaterialTextView tvRemoveCost, com.google.android.material.textview.MaterialTextView tvSkipCost, com.google.android.material.textview.MaterialTextView tvRevealCost, com.google.android.material.textview.MaterialTextView tvLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.llHint = llHint;
        this.llAnswer = llAnswer;
        this.rlAnswerRow5 = rlAnswerRow5;
        this.rlAnswerRow4 = rlAnswerRow4;
        this.rlAnswerRow1 = rlAnswerRow1;
        this.rlAnswerRow3 = rlAnswerRow3;
        this.rlAnswerRow2 = rlAnswerRow2;
        this.rlLetters = rlLetters;
        this.tvCoins = tvCoins;
        this.tvRemoveCost = tvRemoveCost;
        this.tvSkipCost = tvSkipCost;
        this.tvRevealCost = tvRevealCost;
        this.tvLevel = tvLevel;
    }
    /**
     * Implementations store the listener and are expected to request a rebind, so any views tied
     * to it update only on the next binding pass.
     */
    public abstract void setGame(@Nullable GameButtonsListener game);

}
