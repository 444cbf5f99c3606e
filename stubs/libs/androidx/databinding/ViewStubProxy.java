// Stand-in for androidx.databinding.ViewStubProxy (databinding-runtime, not served here): wraps a ViewStub of a
// binding layout; when the stub inflates, its layout is bound and the binding is handed out by getBinding().
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private View root;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            root = inflated;
            DataBindingComponent component = containingBinding == null ? null : containingBinding.mBindingComponent;
            binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            this.viewStub = null;
            // The containing binding hands its variables to the new binding in its next pass.
            if (containingBinding != null) {
                containingBinding.invalidateAll();
                containingBinding.executePendingBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub, or null once it has inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }
}
