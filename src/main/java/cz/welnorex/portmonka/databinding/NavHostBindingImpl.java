/*
 * Concrete binding for the navigation host layout, which has no variables and no observed data.
 * Its dirty mask only records whether a binding pass is pending: invalidateAll sets it and
 * executeBindings clears it, and the constructor runs invalidateAll once.
 */
package cz.welnorex.portmonka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class NavHostBindingImpl extends NavHostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only invalidateAll sets this to a non-zero value after construction, so hasPendingBindings
     * is true only from then until the next executeBindings.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    public NavHostBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Requests one bound view, the FragmentContainerView at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, NavHostBindingImpl.sIncludes, NavHostBindingImpl.sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        // Nothing is pushed into any view; the only effect of a pass is clearing the mask.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and discards the value while reporting it as handled.
        return true;
    }

    private NavHostBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (FragmentContainerView) array[0]);
        // -1 is overwritten at once by invalidateAll, leaving the mask at 1 with a rebind
        // requested.
        this.mDirtyFlags = -1L;
        this.navHostFragment.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
