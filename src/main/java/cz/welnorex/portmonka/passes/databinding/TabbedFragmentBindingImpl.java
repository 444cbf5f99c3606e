/*
 * Connects the tabbed passes layout to its view model by finding the root, tab layout, pager and
 * progress bar by id and accepting a PassesFragmentViewModel through setVariable. No view reads
 * the model, so a bind only clears the pending flag that invalidateAll set.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cz.welnorex.portmonka.passes.BR2;
import cz.welnorex.portmonka.passes.ViewIds;
import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel;

public class TabbedFragmentBindingImpl extends TabbedFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tabs, 1);
    sViewsWithIds.put(ViewIds.viewPager, 2);
    // These indices decide the casts in the private constructor: 1 is the tabs, 2 the pager, 3 the
    // progress bar and 0 the root. Changing one without the other casts a view to the wrong type.
    sViewsWithIds.put(ViewIds.progressBar, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public TabbedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the array size, one slot per view including the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabbedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so bindings[3] comes first.
    super(bindingComponent, root, 0
      , (ProgressBar) bindings[3]
      , (TabLayout) bindings[1]
      , (ViewPager2) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single pending bit, so hasPendingBindings stays true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR2.vm == variableId) {
      // Stored without marking anything dirty or requesting a rebind.
      this.mVm = (PassesFragmentViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
