/*
 * Has a single method taking the clicked View, so a lambda fits.
 */
package listener;

import android.view.View;

/**
 * Clicks on the category screen, bound in fragment_category.
 */
public interface CategoryListener {
    void onBackClick(View view);
}
