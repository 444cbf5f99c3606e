/*
 * Finds the views of the location rationale layout and hands them to the base class. With no
 * variables and no expressions, its binding cycle only sets and clears a single dirty bit.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LocationRationaleBindingImpl extends LocationRationaleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The five child views are found by id and the root, slot 0, by its tag; for example,
    // textLocationRationaleTitle lands in slot 1 and buttonIgnoreLocationServices in slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.textLocationRationaleTitle, 1);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.textLocationRationaleText, 2);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.imageLocationRationaleIcon, 3);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.buttonTurnOnLocationServices, 4);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.buttonIgnoreLocationServices, 5);
  }

  public LocationRationaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LocationRationaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order, so slot 5 goes first as
    // the ignore button and slot 4 second as the turn-on button.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists; it makes hasPendingBindings report true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change can request a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass consists only of resetting the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
