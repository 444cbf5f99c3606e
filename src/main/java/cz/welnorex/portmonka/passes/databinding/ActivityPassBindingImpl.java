/*
 * Binds the pass activity layout to a PassesViewModel and drives the progress layout's visibility
 * from the model's showProgress LiveData. setVariable stores the model and sets a dirty bit.
 * executeBindings then reads the LiveData, registers it as local field 0 and passes its unboxed
 * value to setVisible. Later changes to that LiveData come back through onFieldChange and
 * onChangeVmProgressShow, which set another bit and ask for a rebind. The bits in mDirtyFlags,
 * guarded by the instance lock, tie these paths together.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cz.welnorex.portmonka.passes.BR2;
import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel;

public class ActivityPassBindingImpl extends ActivityPassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the three views without a binding expression are found by resource id, and each maps to
    // its slot in the bindings array; for example, toolbar goes to index 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.appBar, 2);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.toolbar, 3);
    sViewsWithIds.put(cz.welnorex.portmonka.passes.R.id.content, 4);
  }

  public ActivityPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover the root and four child views; the private constructor below casts each
    // slot to its field type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field: the showProgress LiveData that executeBindings
    // registers at index 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    // The root (slot 0) and progressLayout (slot 1) are not in the id map, so they are located by
    // their tags, which are cleared once the views are in hand.
    this.layoutRootActivityPass.setTag(null);
    this.progressLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the progress layout gets a visibility even before a model is
    // set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 forces a full rebind. Because executeBindings tests the mask 0x7, any single bit
        // is enough to redo all the work.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any remaining bit, including the all-ones start value, means a pass is still owed.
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
    // Any other id is refused with false and changes nothing.
    if (BR2.vm == variableId) {
      this.mVm = (PassesViewModel) variable;
      synchronized(this) {
        // Bit 0x2 makes the next pass re-read getShowProgress from the new model and move the
        // LiveData registration to it.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR2.vm);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the showProgress LiveData, the only observed field, so every other
            // id returns false.
            return onChangeVmProgressShow((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmProgressShow(MutableLiveData<Boolean> VmProgressShow, int fieldId) {
    // Only a whole-value change (BR2._all) marks the binding dirty. Returning true asks for a
    // rebind.
    if (fieldId == BR2._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. A change that arrives while the views
      // are being updated therefore sets a fresh bit and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxVmProgressShowGetValue = false;
    LiveData<Boolean> vmProgressShow = null;
    Boolean vmProgressShowGetValue = null;
    PassesViewModel vm = mVm;

    // All three bits lead to the same work, because the single expression depends on both vm and
    // its LiveData.
    if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.getShowProgress()
                    vmProgressShow = vm.getShowProgress();
                }
                // This call runs even when vmProgressShow is null, which drops the observer from
                // an earlier model's LiveData; a non-null value is watched under local field 0.
                updateLiveDataRegistration(0, vmProgressShow);


                // safeUnbox below turns a null Boolean into false. With no model, no LiveData, or
                // a LiveData still holding null, setVisible receives false; only a stored true
                // passes true.
                if (vmProgressShow != null) {
                    // read vm.getShowProgress().getValue()
                    vmProgressShowGetValue = vmProgressShow.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowProgress().getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmProgressShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressShowGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The visibility is pushed on every pass, whether or not the value changed.
        adapters.BindingAdapters.setVisible(this.progressLayout, androidxDatabindingViewDataBindingSafeUnboxVmProgressShowGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.getShowProgress()
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
    flag mapping end*/
}
