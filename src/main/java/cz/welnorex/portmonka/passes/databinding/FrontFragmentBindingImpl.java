/*
 * Binds the front page to its view model by watching two LiveData values, whether to show progress
 * and the current pass, and pushing them into the progress bar and into the binding of the lazily
 * inflated pass layout. setVariable and onFieldChange each record a change as a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits and refreshes only the targets
 * whose inputs changed. The stub's binding is fed only once the stub is inflated, and it is
 * executed in the same pass.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import cz.welnorex.portmonka.passes.BR2;
import cz.welnorex.portmonka.passes.ViewIds;
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;
import app.pass.item.PassItem;

public class FrontFragmentBindingImpl extends FrontFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the stub is located by id, and index 1 is the slot it fills in the bindings array.
    sViewsWithIds.put(ViewIds.viewStubPass, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FrontFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: the root at 0, the stub at 1 and the progress bar at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FrontFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed LiveData fields, which onFieldChange receives as local ids 0
    // and 1.
    super(bindingComponent, root, 2
      , (ProgressBar) bindings[2]
      , new ViewStubProxy((ViewStub) bindings[1])
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressPassDetail.setTag(null);
    // Lets the proxy attach the binding of the inflated layout to this binding.
    this.viewStubPass.setContainingBinding(this);
    setRootTag(root);
    // Schedules the first bind with every input treated as changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 stands for everything, and each mask in executeBindings includes it, so a full
        // invalidation refreshes all three targets.
        mDirtyFlags = 0x8L;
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
      this.mVm = (FrontPageViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR2.vm);
      // Setting vm marks bit 0x4, which also falls in every mask, because both LiveData values
      // must be reread from the new model and the stub binding must receive it.
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmShowProgress(fieldId);
      case 1 :
        return onChangeVmPass((MutableLiveData<PassItem>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeVmShowProgress(int fieldId) {
    // Only a whole-value change (_all), which is what a LiveData update reports, marks the binding
    // dirty; any other field id is ignored.
    if (fieldId == BR2._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPass(MutableLiveData<PassItem> VmPass, int fieldId) {
    if (fieldId == BR2._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing under the lock means a change that arrives while binding runs
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean vmShowProgressGetValue = false;
    PassItem vmPassGetValue = null;
    LiveData<Boolean> vmShowProgress = null;
    LiveData<PassItem> vmPass = null;
    FrontPageViewModel vm = mVm;

    if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is showProgress (0x1), vm (0x4) and all (0x8) combined; when only the pass
            // changes, flags are 0x2 and this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (vm != null) {
                      // read vm.showProgress
                      vmShowProgress = vm.getShowProgress();
                    }
                    // Registration runs even when the model is null, which moves the observer to
                    // the new LiveData or drops it. safeUnbox then turns a null model or value
                    // into false, so the progress bar is hidden.
                    updateLiveDataRegistration(0, vmShowProgress);

                    // read ViewDataBinding.safeUnbox(vm.showProgress.getValue())
                    vmShowProgressGetValue = ViewDataBinding.safeUnbox(vmShowProgress != null ? vmShowProgress.getValue() : null);
            }
            // Mask 0xe is pass (0x2), vm (0x4) and all (0x8) combined.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                      // read vm.pass
                      vmPass = vm.getPass();
                    }
                    updateLiveDataRegistration(1, vmPass);

                    if (vmPass != null) {
                      // read vm.pass.getValue()
                      vmPassGetValue = vmPass.getValue();
                    }
            }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingAdapters.setVisible(this.progressPassDetail, vmShowProgressGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Before inflation there is no stub binding, so the item is skipped here.
      if(this.viewStubPass.isInflated()) {
        this.viewStubPass.getBinding().setVariable(BR2.item, vmPassGetValue);
      }
    }
    // Mask 0xc is vm and all only: the model is passed on when the model itself changed or
    // everything was invalidated, not on LiveData updates.
    if ((dirtyFlags & 0xcL) != 0) {
      if(this.viewStubPass.isInflated()) {
        this.viewStubPass.getBinding().setVariable(BR2.vm, vm);
      }
    }
    // Runs the stub binding's pending work now, so the pass layout is updated in the same pass as
    // the progress bar.
    if (this.viewStubPass.getBinding() != null) {
      executeBindingsOn(this.viewStubPass.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.showProgress
      flag 1 (0x2L): vm.pass
      flag 2 (0x4L): vm
      flag 3 (0x8L): null
    flag mapping end*/
}
