/*
 * Has a single method, so a lambda can serve as the listener.
 */
package listener;

import model.Shape;

/**
 * A tap on a shape row, with the row's adapter position.
 */
public interface ShapeClickListener {
    void onItemClick(Shape shape, int position);
}
