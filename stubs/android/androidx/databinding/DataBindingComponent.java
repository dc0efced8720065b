// Stand-in for the data-binding DataBindingComponent: the app declares no instance binding
// adapters, so the component has nothing to provide.
package androidx.databinding;

public interface DataBindingComponent {
}
