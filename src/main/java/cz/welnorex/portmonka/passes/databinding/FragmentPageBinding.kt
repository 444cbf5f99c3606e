/*
 * Binds a passes page layout to a PassesPageViewModel, where three LiveData fields control
 * empty-page visibility, the empty message text and a progress bar, and the add button forwards
 * clicks to requestScan. It uses the same dirty-flag scheme as the back-page binding.
 * onFieldChange sets one bit per LiveData slot, setVariable for vm sets bit 3, and invalidateAll
 * sets bit 5. executeBindings takes and clears the flags, then rereads and applies only the
 * affected values. A PassesFragmentViewModel can also be supplied as sharedViewModel through
 * setVariable.
 */
package cz.welnorex.portmonka.passes.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.generated.callback.ClickCallback
import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel

/**
 * The 3 passed up matches LiveData slots 0 to 2. The array index 0 is the CoordinatorLayout root,
 * given as pageLayout.
 */
class FragmentPageBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PageFragmentBinding(
    component, root, 3,
    bindings[3] as MaterialButton?, bindings[6] as AppCompatImageView?, bindings[1] as ConstraintLayout?,
    bindings[2] as TextView?, bindings[0] as CoordinatorLayout?, bindings[4] as ProgressBar?,
    bindings[5] as RecyclerView?
), ClickCallback.ClickHandler {
    /**
     * Starts with all bits set until init's invalidateAll leaves only bit 5 (0x20).
     */
    private var mDirtyFlags: Long = -0x1
    private val callback5: View.OnClickListener?

    constructor(component: DataBindingComponent?, root: View) : this(
        component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds)
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variable = variable
        val ret = true
        // A vm change sets bit 3 (0x8), which is in all three read masks. A sharedViewModel is
        // only stored by setSharedViewModel, which sets no flag and requests no rebind.
        if (BR2.vm == variableId) {
            this.mVm = variable as PassesPageViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(BR2.vm)
            super.requestRebind()
        } else if (BR2.sharedViewModel == variableId) {
            variable = variable as PassesFragmentViewModel?
            setSharedViewModel(variable)
        } else {
            return false
        }
        return ret
    }

    override fun setSharedViewModel(SharedViewModel: PassesFragmentViewModel?) {
        this.mSharedViewModel = SharedViewModel
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 5 is in every read mask and alone gates attaching the add-button listener.
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Masks combine a LiveData bit with bits 3 and 5: 0x29 for bit 0, 0x2a for bit 1 and 0x2c for
     * bit 2. 0x2f is their union, checked first.
     */
    override fun executeBindings() {
        var viewModelLoadingVisibilityLiveData = false
        var viewModelEmptyMessageTextRes = 0
        var dirtyFlags = 0L
        var viewModelEmptyPageVisibleGetValue = false
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Taking and clearing under one lock means notifications during the pass start a new
            // pass rather than being lost.
            mDirtyFlags = 0L
        }
        val viewModel = mVm
        if (dirtyFlags and 0x2fL != 0L) {
            if (dirtyFlags and 0x29L != 0L) {
                // read vm.emptyPageVisible.getValue()
                val emptyPageVisible = viewModel?.emptyMessageVisibilityLiveData
                updateLiveDataRegistration(0, emptyPageVisible)
                viewModelEmptyPageVisibleGetValue = ViewDataBinding.safeUnbox(emptyPageVisible?.value)
            }
            if (dirtyFlags and 0x2aL != 0L) {
                // read vm.emptyMessageTextRes.getValue()
                val emptyMessageTextRes = viewModel?.emptyMessageStringResLiveData
                updateLiveDataRegistration(1, emptyMessageTextRes)
                // A null model or value unboxes to 0, which the check below maps to an empty text.
                viewModelEmptyMessageTextRes = ViewDataBinding.safeUnbox(emptyMessageTextRes?.value)
            }
            if (dirtyFlags and 0x2cL != 0L) {
                // read vm.loadingVisibilityLiveData.getValue()
                val loadingVisibilityLiveData = viewModel?.loadingVisibilityLiveData
                updateLiveDataRegistration(2, loadingVisibilityLiveData)
                viewModelLoadingVisibilityLiveData = ViewDataBinding.safeUnbox(loadingVisibilityLiveData?.value)
            }
        }
        if (dirtyFlags and 0x20L != 0L) {
            this.btnAdd.setOnClickListener(callback5)
        }
        if (dirtyFlags and 0x29L != 0L) {
            BindingAdapters.setVisible(this.emptyPageLayout, viewModelEmptyPageVisibleGetValue)
        }
        if (dirtyFlags and 0x2aL != 0L) {
            val emptyPageText = this.emptyPageText
            // -1 and 0 stand for no message
            val string = if (viewModelEmptyMessageTextRes != -1 && viewModelEmptyMessageTextRes != 0) {
                // This lookup is reached only for ids other than 0 and -1. That avoids
                // getString(0), which would throw Resources.NotFoundException.
                emptyPageText.context.getString(viewModelEmptyMessageTextRes)
            } else {
                ""
            }
            emptyPageText.setText(string)
        }
        if (dirtyFlags and 0x2cL != 0L) {
            BindingAdapters.setVisible(this.pageProgressBar, viewModelLoadingVisibilityLiveData)
        }
    }

    override fun onFieldChange(localFieldId: Int,
                               observable: Any?, fieldId: Int): Boolean {
        // Slots match the updateLiveDataRegistration indices in executeBindings. Slot 2 sets bit 2
        // (0x4) inline, which refreshes only pageProgressBar.
        when (localFieldId) {
            0 -> {
                observable as MutableLiveData<*>?
                return onChangeVmEmptyPageVisible(fieldId)
            }
            1 -> {
                observable as MutableLiveData<*>?
                return onChangeVmEmptyMessageTextRes(fieldId)
            }
            2 -> {
                observable as MutableLiveData<*>?
                if (fieldId == BR2._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Slot 0 maps to bit 0 (0x1), which refreshes only emptyPageLayout visibility.
     */
    fun onChangeVmEmptyPageVisible(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 maps to bit 1 (0x2), which re-resolves and rewrites only emptyPageText.
     */
    fun onChangeVmEmptyMessageTextRes(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // callback5 is the only click source, so sourceId is not checked. Clicks before a vm is
        // set are ignored.
        val viewModel = mVm
        if (viewModel != null) {
            viewModel.requestScan()
        }
    }

    // flag mapping
    //   bit 0 = vm.emptyPageVisible
    //   bit 1 = vm.emptyMessageTextRes
    //   bit 2 = vm.loadingVisibilityLiveData
    //   bit 3 = vm
    //   bit 4 = sharedViewModel
    //   bit 5 = initial binding

    init {
        // Clears the tags mapBindings used to find these views before they are bound.
        this.btnAdd.setTag(null)
        this.emptyPageLayout.setTag(null)
        this.emptyPageText.setTag(null)
        this.pageLayout.setTag(null)
        this.pageProgressBar.setTag(null)
        setRootTag(root)
        // listeners
        this.callback5 = ClickCallback(this, 1)
        // Requests the first bind, which reads all three LiveData and attaches callback5 to
        // btnAdd.
        invalidateAll()
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds = SparseIntArray()

        init {
            // These views are resolved by id and stored at array indices 5 and 6 rather than found
            // through binding tags.
            viewsWithIds.put(ViewIds.recyclerView, 5)
            viewsWithIds.put(ViewIds.emptyPageIcon, 6)
        }
    }
}
