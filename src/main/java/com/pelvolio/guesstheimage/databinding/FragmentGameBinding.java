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
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final android.widget.LinearLayout topBarLayout;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    @NonNull
    public final android.widget.RelativeLayout firstOptionLayout;
    @NonNull
    public final android.widget.RelativeLayout secondOptionLayout;
    @NonNull
    public final android.widget.RelativeLayout thirdOptionLayout;
    @NonNull
    public final android.widget.RelativeLayout fourthOptionLayout;
    @NonNull
    public final android.widget.RelativeLayout hintLayout;
    @NonNull
    public final android.widget.RelativeLayout scoreLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView scoreText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView hintText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timerText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageText;
    /**
     * This is set through setGame, which the subclass implements.
     */
    @Bindable
    protected GameButtonsListener game;

    /**
     * Fourteen views are passed by position. Six RelativeLayouts, five text views and two
     * LinearLayouts share types, so a cast order that doesn't match compiles but binds the wrong
     * view.
     */
    protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.LinearLayout topBarLayout, android.widget.LinearLayout optionsLayout, android.widget.RelativeLayout firstOptionLayout, android.widget.RelativeLayout secondOptionLayout, android.widget.RelativeLayout thirdOptionLayout, android.widget.RelativeLayout fourthOptionLayout, android.widget.RelativeLayout hintLayout, android.widget.RelativeLayout scoreLayout, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView scoreText, com.google.android.material.textview.MaterialTextView hintText, com.google.android.material.textview.MaterialTextView timerText, com.google.android.material.textview.MaterialTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.topBarLayout = topBarLayout;
        this.optionsLayout = optionsLayout;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.fourthOptionLayout = fourthOptionLayout;
        this.hintLayout = hintLayout;
        this.scoreLayout = scoreLayout;
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.hintText = hintText;
        this.timerText = timerText;
        this.messageText = messageText;
    }
    public abstract void setGame(@Nullable GameButtonsListener game);

}
