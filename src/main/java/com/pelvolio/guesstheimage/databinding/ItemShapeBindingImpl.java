/*
 * Binds a Shape to one shape row. It resolves the row's five views once, then keeps a bitmask of
 * what has changed. setShape and invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the mask and rewrites tvShapeName only when a relevant
 * bit is set. The icon, status and hint views are exposed but never bound.
 */
package com.pelvolio.guesstheimage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import model.Shape;

/**
 *
 * This is real implementation of the binding class to transmit data from java side.
 */
public class ItemShapeBindingImpl extends ItemShapeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        includedLayouts = null;
        // Maps views that have ids but no binding expression to their slot in the bindings array.
        // Slots 0 and 1 hold the root layout and the name text, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_shape_icon, 2);
        sViewsWithIds.put(R.id.iv_shape_status, 3);
        sViewsWithIds.put(R.id.tv_shape_hint, 4);
    }

    public ItemShapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ItemShapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.tvShapeName.setTag(null);
        this.llShape.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind writes the name even before setShape is
        // called. With no shape, the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing the mask; 0x2 alone is enough, because executeBindings
                // tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setShape((Shape) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShape(@Nullable Shape shape) {
        this.shape = shape;
        synchronized(this) {
            // Bit 0x1 marks the shape as changed. notifyPropertyChanged(2) uses the same id that
            // setVariable maps to the shape.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock means a setShape that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Shape shapeValue = this.shape;
        java.lang.String shapeShapeName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (shapeValue != null) {
                    shapeShapeName = shapeValue.getShapeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvShapeName.setText(shapeShapeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shape
        flag 1 (0x2L): null
    flag mapping end*/
}
