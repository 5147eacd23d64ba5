/*
 * Has a single method, so a lambda can serve as the listener.
 */
package listener;

import model.CategoryData;

/**
 * A tap on a category cell, with the cell's adapter position.
 */
public interface CategoryClickListener {
    void onItemClick(CategoryData category, int position);
}
