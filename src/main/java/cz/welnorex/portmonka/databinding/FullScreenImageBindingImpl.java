/*
 * Binds the full-screen image layout without any expressions. The constructor maps the root and
 * the image view, hands the image to FullScreenImageBinding and marks the binding dirty.
 * executeBindings only clears the dirty flag, since there is nothing to write into the views.
 */
package cz.welnorex.portmonka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FullScreenImageBindingImpl extends FullScreenImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The image is found by id, in slot 1; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // This is slot 1 of the two-element array that mapBindings fills, and the private constructor
    // casts bindings[1] to the ImageView.
    sViewsWithIds.put(cz.welnorex.portmonka.R.id.imageFullScreen, 1);
  }

  public FullScreenImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FullScreenImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    // The root's layout tag is cleared first, and setRootTag then lets this binding be found from
    // the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This overwrites the all-ones initial value, so only flag 0 stays pending until
        // executeBindings resets it to 0.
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
      // The layout's "vm" is read by no expression, so nothing is stored.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
