/*
 * Connects the game screen's views to a GameButtonsListener. The constructor pulls the layout's
 * views into a slot array, then hands some to the base class and keeps the rest itself. Each
 * change of the listener sets a dirty bit and asks for a rebind. executeBindings reads and clears
 * those bits under the object's lock. If either bit in 0x3 is set, it attaches five click stubs to
 * the back button, the reveal, remove and skip layouts and the add-coins button, or null when no
 * listener is set. Each stub only forwards its click to one method of the current listener, so
 * stubs are created once and only rebound on later passes.
 */
package com.pelvolio.guesstheimage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import listener.GameButtonsListener;

public class FragmentGameBindingImpl extends FragmentGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;

        // Keys are view ids and values are slots in the array that mapBindings fills. Every slot
        // must stay below the 20 passed to it. Slots 0 to 5 and 19 do not appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.tv_level, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.tv_hint_reveal_character_price, 9);
        sViewsWithIds.put(R.id.tv_hint_delete_characters_price, 10);
        sViewsWithIds.put(R.id.tv_hint_next_level_price, 11);
        sViewsWithIds.put(R.id.rl_answer, 12);
        sViewsWithIds.put(R.id.rl_answer_one, 13);
        sViewsWithIds.put(R.id.rl_answer_two, 14);
        sViewsWithIds.put(R.id.rl_answer_three, 15);
        sViewsWithIds.put(R.id.rl_answer_four, 16);
        sViewsWithIds.put(R.id.rl_answer_five, 17);
        sViewsWithIds.put(R.id.rl_questions, 18);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView backButton;
    @NonNull
    private final LinearLayout revealLayout;
    @NonNull
    private final LinearLayout removeLayout;
    @NonNull
    private final LinearLayout skipLayout;
    @NonNull
    private final AppCompatImageView addCoinsButton;
    /**
     * These stubs start null, are created lazily inside executeBindings and are then reused, each
     * holding the listener it was last bound to.
     */
    private BackClickListener backClickListener;
    private RevealClickListener revealClickListener;
    private RemoveClickListener removeClickListener;
    private AddCoinsClickListener addCoinsClickListener;
    private SkipClickListener skipClickListener;

    /**
     * Bit 0x1 marks a new game listener and 0x2 a full invalidation. Starting at -1 sets every
     * bit, and the constructor's call to invalidateAll narrows this to 0x2 before the first bind.
     */
    private long dirtyFlags = -1L;
    public FragmentGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, so it must exceed the highest slot used, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Views must be passed in the base constructor's parameter order, each taken from its mapped
     * slot; for example R.id.iv_image maps to slot 8 and becomes the first view argument. Passing
     * 0 local fields means no observable fields are watched, which matches onFieldChange returning
     * false.
     */
    private FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Slots 0 to 3, 5 and 19 are kept privately because they receive click listeners here;
        // each view's tag is set to null once mapping is done.
        this.addCoinsButton = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.addCoinsButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        this.revealLayout = (android.widget.LinearLayout) bindings[2];
        this.revealLayout.setTag(null);
        this.removeLayout = (android.widget.LinearLayout) bindings[3];
        this.removeLayout.setTag(null);
        this.skipLayout = (android.widget.LinearLayout) bindings[5];
        this.skipLayout.setTag(null);
        // invalidateAll must run after every view field is assigned, because the rebind it
        // requests reads them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is dropped; that is harmless since 0x2 alone
        // passes the 0x3 test in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setGame call until executeBindings zeroes the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and is cast to GameButtonsListener; any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setGame((GameButtonsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable GameButtonsListener game) {
        // The listener is stored before bit 0x1 is set, so the pass that follows reads the new
        // value. A null listener also schedules a rebind, which detaches all five click listeners.
        this.game = game;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setGame arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost. Example: right
        // after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so with game still null
        // all five views get a null listener.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameButtonsListener game = this.game;
        android.view.View.OnClickListener backClick = null;
        android.view.View.OnClickListener revealClick = null;
        android.view.View.OnClickListener removeClick = null;
        android.view.View.OnClickListener addCoinsClick = null;
        FragmentGameBindingImpl.SkipClickListener skipClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // without a game every listener stays null, which clears the click listeners
                if (game != null) {
                    // Because game is non-null here, each bind returns the cached stub itself, now
                    // pointed at the current game.
                    backClick = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).bind(game));
                    revealClick = (((revealClickListener == null) ? (revealClickListener = new RevealClickListener()) : revealClickListener).bind(game));
                    removeClick = (((removeClickListener == null) ? (removeClickListener = new RemoveClickListener()) : removeClickListener).bind(game));
                    addCoinsClick = (((addCoinsClickListener == null) ? (addCoinsClickListener = new AddCoinsClickListener()) : addCoinsClickListener).bind(game));
                    skipClick = (((skipClickListener == null) ? (skipClickListener = new SkipClickListener()) : skipClickListener).bind(game));
                }


        }
        // Same mask as the block above, so listeners are assigned exactly when they were
        // recomputed; assigning null removes a view's previous listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // The view in slot 4 goes to the base class and gets no listener in this method.
            this.addCoinsButton.setOnClickListener(addCoinsClick);
            this.backButton.setOnClickListener(backClick);
            this.revealLayout.setOnClickListener(revealClick);
            this.removeLayout.setOnClickListener(removeClick);
            this.skipLayout.setOnClickListener(skipClick);
        }
    }
    // Listener Stub Implementations
    public static class RevealClickListener implements android.view.View.OnClickListener{
        private GameButtonsListener model;
        public RevealClickListener  bind(GameButtonsListener gameButtonsListener) {
            this.model = gameButtonsListener;
            return (gameButtonsListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onRevealClick(arg0);
        }
    } 
    /**
     * Same pattern as the reveal stub, forwarding to onRemoveClick.
     */
    public static class RemoveClickListener implements android.view.View.OnClickListener{
        private GameButtonsListener model;
        public RemoveClickListener  bind(GameButtonsListener gameButtonsListener) {
            this.model = gameButtonsListener;
            return (gameButtonsListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onRemoveClick(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the skip layout to onSkipClick.
     */
    public static class SkipClickListener implements android.view.View.OnClickListener{
        private GameButtonsListener model;
        public SkipClickListener  bind(GameButtonsListener gameButtonsListener) {
            this.model = gameButtonsListener;
            return (gameButtonsListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onSkipClick(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the back button to onBackClick.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private GameButtonsListener model;
        public BackClickListener  bind(GameButtonsListener gameButtonsListener) {
            this.model = gameButtonsListener;
            return (gameButtonsListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onBackClick(arg0);
        }
    } 
    /**
     * Same pattern, forwarding clicks on the add-coins button to onCoinsClick.
     */
    public static class AddCoinsClickListener implements android.view.View.OnClickListener{
        private GameButtonsListener model;
        public AddCoinsClickListener  bind(GameButtonsListener gameButtonsListener) {
            this.model = gameButtonsListener;
            return (gameButtonsListener == null) ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) { 
            this.model.onCoinsClick(arg0);
        }
    }
}
