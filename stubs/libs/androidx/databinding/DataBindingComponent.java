// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here). The data binding
// compiler would add getters for instance binding adapters; the app's layouts use only static adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
