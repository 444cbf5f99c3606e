/*
 * Concrete binding for the scan layout. A static table maps four view ids to slots 1 to 4. The
 * public constructor has mapBindings fill a five-slot array from the root, and the private
 * constructor casts those slots into the base fields, with slot 0 as the root ConstraintLayout.
 * One dirty-flag word, read and written under the instance lock, records whether a rebind is
 * pending. invalidateAll sets that word and requests a rebind, and executeBindings clears it
 * without writing to any view.
 */
package cz.welnorex.portmonka.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import cz.welnorex.portmonka.scan.DataBindingIds;
import cz.welnorex.portmonka.scan.R;
import cz.welnorex.portmonka.scan.ScanCardActivityVM;

public class ScanBindingImpl extends ScanBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings true even before the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; slot 0 is left
        // out because it holds the root view.
        final SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.appBar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.zxing_barcode_scanner, 3);
        viewsWithIds.put(R.id.progressBarScanning, 4);
    }

    public ScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root in slot 0 plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view has a different type than its cast throws ClassCastException here, for
        // example if R.id.toolbar were not a MaterialToolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ProgressBar) bindings[4], (MaterialToolbar) bindings[2], (DecoratedBarcodeView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's own tag is cleared first, then setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; this fits the local field
        // count of 0 passed to super.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm id is accepted; any other id returns false and leaves mVm as it was.
        if (DataBindingIds.vm == variableId) {
            // A non-null value that is not a ScanCardActivityVM throws ClassCastException. Null is
            // accepted. No dirty flag is set and no rebind is requested here.
            this.mVm = (ScanCardActivityVM) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset: mVm is never read and the views are never updated, so a new
            // vm has no visible effect through this method.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read is inside the same lock as the writes, so it cannot see a half-finished
            // update from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
