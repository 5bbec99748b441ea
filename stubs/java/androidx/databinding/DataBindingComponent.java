// Stand-in for androidx.databinding:databinding-runtime (not served): the component type that the
// bindings pass along; the app never supplies one, so it is always null here.
package androidx.databinding;

public interface DataBindingComponent {
}
