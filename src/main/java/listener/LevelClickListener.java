/*
 * Has a single method, so a lambda can serve as the listener.
 */
package listener;

import db.entity.ImageEntity;

/**
 * A tap on a level cell, with the cell's adapter position.
 */
public interface LevelClickListener {
    void onItemClick(ImageEntity image, int position);
}
