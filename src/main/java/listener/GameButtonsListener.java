/*
 * Each handler receives the tapped View, matching how the layout's click bindings invoke them.
 */
package listener;

import android.view.View;

/**
 * Clicks on the game screen, bound in fragment_game.
 */
public interface GameButtonsListener {
    void onBackClick(View view);

    void onCoinsClick(View view);

    void onRevealClick(View view);

    void onRemoveClick(View view);

    void onSkipClick(View view);
}
