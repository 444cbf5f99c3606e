package cz.welnorex.portmonka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Exposes the FragmentContainerView that NavHostBindingImpl maps from view slot 0.
 */
public abstract class NavHostBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final FragmentContainerView navHostFragment;

    static {
        NONE = 0;
    }

    public NavHostBinding(final Object o, final View view, final int n, final FragmentContainerView navHostFragment) {
        super(o, view, n);
        this.navHostFragment = navHostFragment;
    }
}
