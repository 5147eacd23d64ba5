// Stand-in for the DataBinding runtime's androidx.databinding.DataBinderMapper (not served by
// Maven Central): maps a layout id to the binding class generated for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * Returns a new binding for the inflated root of the given layout, or null for a layout
     * without data binding.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
