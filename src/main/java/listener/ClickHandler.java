/*
 * Has a single method taking the clicked View, so a lambda fits.
 */
package listener;

import android.view.View;

/**
 * Clicks on the shape screen, bound in fragment_shape.
 */
public interface ClickHandler {
    void onBackClick(View view);
}
