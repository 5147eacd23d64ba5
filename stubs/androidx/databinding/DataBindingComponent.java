// Stand-in for the DataBinding runtime's androidx.databinding.DataBindingComponent (not served by
// Maven Central). The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
