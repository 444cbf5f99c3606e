/*
 * Abstract binding for a layout whose only bound view is a FragmentContainerView. inflate hands
 * the nav_host_fragment layout to DataBindingUtil and returns the binding it creates, with root
 * and attachToRoot behaving as they do for a normal inflation.
 */
package cz.welnorex.portmonka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final FragmentContainerView navHostFragment;

    static {
        NONE = 0;
    }

    /**
     * n is the observed-field count; the implementation passes 0 because the layout observes
     * nothing.
     */
    public NavHostBinding(final Object o, final View view, final int n, final FragmentContainerView navHostFragment) {
        super(o, view, n);
        this.navHostFragment = navHostFragment;
    }

    @NonNull
    public static NavHostBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, cz.welnorex.portmonka.R.layout.nav_host_fragment, root, attachToRoot);
    }
}
