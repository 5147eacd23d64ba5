/*
 * Has a single method taking the clicked View, so a lambda fits.
 */
package listener;

import android.view.View;

/**
 * Clicks on the language screen, bound in fragment_change_language.
 */
public interface LanguageListener {
    void onBackClick(View view);
}
