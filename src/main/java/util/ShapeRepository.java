/*
 * Keeps the five tile shapes in one static list that all screens share. loadSelectedShape builds
 * the list from the unlock preferences and marks the stored selection. updateUnlockedShapes
 * rebuilds the entries after an unlock and carries the selections over by index. The other methods
 * read, replace or change that same list, so a change made through one screen is seen by every
 * other screen. createShapes always adds the shapes in one fixed order, and the index-based
 * methods depend on that order.
 */
package util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;


import com.pelvolio.guesstheimage.R;

import model.Shape;

/**
 * The tile shapes, shared by the screens that show them. The square is free; the rounded and
 * octagon shapes unlock through a rewarded ad, circle and hexagon through a purchase. A shape is
 * unlocked when the preference named by its id is true.
 */
public final class ShapeRepository {
    public static final String ID_SQUARE_SHAPE = "ID_SQUARE_SHAPE";
    public static final String ID_ROUNDED_SHAPE = "ID_ROUNDED_SHAPE";
    public static final String ID_OCTAGON_SHAPE = "ID_OCTAGON_SHAPE";
    public static final String ID_CIRCLE_SHAPE = "ID_CIRCLE_SHAPE";
    public static final String ID_HEXAGON_SHAPE = "ID_HEXAGON_SHAPE";

    /**
     * Empty until loadSelectedShape runs, so getShapes returns an empty list before then.
     */
    private static List<Shape> shapes = new ArrayList<>();

    private ShapeRepository() {
    }

    private static List<Shape> createShapes(Context context, PreferenceStore preferences) {
        List<Shape> list = new ArrayList<>();
        // The square is passed as unlocked whatever the preferences say; the last argument starts
        // every shape unselected until the selection is applied.
        list.add(new Shape(ID_SQUARE_SHAPE, context.getString(R.string.shape_square), true,
                R.drawable.shape_square_question, R.drawable.shape_square_answer, "FREE", false));
        // The unlock flag comes from the preference stored under the shape's own id, and an unset
        // key reads false, so the shape stays locked until that key is written.
        list.add(new Shape(ID_ROUNDED_SHAPE, context.getString(R.string.shape_rounded), preferences.getBoolean(ID_ROUNDED_SHAPE),
                R.drawable.shape_rounded_question, R.drawable.shape_rounded_answer, "ADVERTISE", false));
        list.add(new Shape(ID_OCTAGON_SHAPE, context.getString(R.string.shape_octagon), preferences.getBoolean(ID_OCTAGON_SHAPE),
                R.drawable.shape_octagon_question, R.drawable.shape_octagon_answer, "ADVERTISE", false));
        list.add(new Shape(ID_CIRCLE_SHAPE, context.getString(R.string.shape_circle), preferences.getBoolean(ID_CIRCLE_SHAPE),
                R.drawable.shape_circle_question, R.drawable.shape_circle_answer, "IN_APP", false));
        list.add(new Shape(ID_HEXAGON_SHAPE, context.getString(R.string.shape_hexagon), preferences.getBoolean(ID_HEXAGON_SHAPE),
                R.drawable.shape_hexagon_question, R.drawable.shape_hexagon_answer, "IN_APP", false));
        return list;
    }

    /**
     * Builds the list and marks the shape whose id is stored under SELECTED_SHAPE.
     */
    public static void loadSelectedShape(Context context, PreferenceStore preferences) {
        shapes = createShapes(context, preferences);
        // An unset SELECTED_SHAPE reads "", which matches no id, so then no shape is marked
        // selected.
        String selectedShape = preferences.getString("SELECTED_SHAPE");
        for (Shape shape : shapes) {
            shape.setSelected(selectedShape.equals(shape.getShapeId()));
        }
    }

    /**
     * Re-reads the unlock flags into the same list, keeping each shape's selection.
     */
    public static void updateUnlockedShapes(Context context, PreferenceStore preferences) {
        // Requires loadSelectedShape (or saveShapes) to have filled the list with at least as many
        // entries as createShapes makes; otherwise shapes.get(i) throws.
        List<Shape> updated = createShapes(context, preferences);
        for (int i = 0; i < updated.size(); i++) {
            // The fixed order makes index i the same shape in both lists, so each selection moves
            // to its rebuilt entry.
            updated.get(i).setSelected(shapes.get(i).isSelected());
            shapes.set(i, updated.get(i));
        }
    }

    public static List<Shape> getShapes() {
        // Gives out the shared list itself, not a copy, so a caller's changes reach every screen.
        return shapes;
    }

    public static void updateShape(int index, Shape shape) {
        shapes.set(index, shape);
    }

    public static void saveShapes(List<Shape> list) {
        // Replaces the shared list with the caller's list; updateUnlockedShapes later reads that
        // list by index.
        shapes = list;
    }

    /**
     * Locked shapes that a rewarded ad can unlock.
     */
    public static int getPendingUnlockCount() {
        // Example: with rounded unlocked and octagon locked the count is 1; purchased shapes never
        // count, whether locked or not.
        int count = 0;
        for (Shape shape : shapes) {
            if (!shape.isShapeUnlocked() && shape.getShapeType().equals("ADVERTISE")) {
                count++;
            }
        }
        return count;
    }
}
