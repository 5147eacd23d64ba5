/*
 * Has a single method taking the clicked View, so a lambda fits.
 */
package listener;

import android.view.View;

/**
 * Clicks on the level screen, bound in fragment_level.
 */
public interface LevelViewModel {
    void onBackClick(View view);
}
