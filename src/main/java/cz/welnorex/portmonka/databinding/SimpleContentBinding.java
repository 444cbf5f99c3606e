/*
 * Binding for a layout with a single root view, no variables and no observed data, built on
 * BaseDataBinding. Its dirty mask only marks a pending pass: the constructor calls invalidateAll,
 * which sets it to 1, and executeBindings clears it without touching any view.
 */
package cz.welnorex.portmonka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleContentBinding extends BaseDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final View mboundView0;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    public SimpleContentBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Requests one bound view, the root at index 0, which the private constructor stores and
        // untags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, SimpleContentBinding.sIncludes, SimpleContentBinding.sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        // There are no values to apply, so a pass only resets the mask, which turns
        // hasPendingBindings false.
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
            // Sets the mask to 1 and requests a rebind; this is the only way the mask becomes
            // non-zero after construction.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The layout observes nothing, so every field change is reported as ignored.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Any variable id is accepted, but the value is never stored or used.
        return true;
    }

    private SimpleContentBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The observed-field count is 0, which matches the layout having no LiveData or observable
        // fields.
        super(dataBindingComponent, view, 0);
        // -1 is replaced by invalidateAll's 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (View) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
