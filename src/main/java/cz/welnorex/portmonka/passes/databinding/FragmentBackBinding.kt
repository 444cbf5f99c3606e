/*
 * Binds a back-page dialog layout to a BackPageDialogViewModel, where seven LiveData fields of the
 * view model drive view visibility, two texts and the auto-update switch. Each LiveData is
 * registered in a numbered slot, and onFieldChange turns a change in slot N into bit N of
 * mDirtyFlags and a rebind request. setVariable sets the vm bit and invalidateAll sets the
 * initial-binding bit. executeBindings takes and clears the flags in one step, rereads only the
 * LiveData whose bits are set, and writes just the matching views. Clicks and switch toggles come
 * back through the callback objects with a source id and are forwarded to the view model.
 */
package cz.welnorex.portmonka.passes.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.generated.callback.CheckedChangeCallback
import cz.welnorex.portmonka.passes.generated.callback.ClickCallback
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel
import cz.welnorex.portmonka.passes.ui.fragment.back.ShareButtonClickCoroutine
import app.pass.support.formatUpdateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Views come from fixed indices of the mapped bindings array, with index 0 as the root layout. The
 * 7 passed up matches the seven LiveData slots, 0 to 6, used with updateLiveDataRegistration.
 */
class FragmentBackBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BackFragmentBinding(
    component, root, 7,
    bindings[12] as RecyclerView?, bindings[1] as ImageView?, bindings[2] as ImageView?,
    bindings[6] as ConstraintLayout?, bindings[9] as ConstraintLayout?, bindings[8] as ProgressBar?,
    bindings[5] as RecyclerView?, bindings[7] as SwitchMaterial?, bindings[3] as TextView?,
    bindings[11] as MaterialTextView?, bindings[4] as TextView?, bindings[10] as TextView?
), ClickCallback.ClickHandler, CheckedChangeCallback.Listener {
    /**
     * Starts with every bit set, but init's invalidateAll replaces this with only bit 8 before the
     * first pass.
     */
    private var mDirtyFlags: Long = -0x1
    private val rootLayout: ConstraintLayout
    /**
     * These listeners are created in init with source ids 1 and 2 for the two clicks and 3 for the
     * switch. Those ids are how _internalCallbackOnClick tells the buttons apart.
     */
    private val callback2: View.OnClickListener?
    private val callback3: View.OnClickListener?
    private val callback4: CompoundButton.OnCheckedChangeListener?

    constructor(component: DataBindingComponent?, root: View) : this(
        component, root, ViewDataBinding.mapBindings(component, root, 13, includes, viewsWithIds)
    )

    /**
     * Only BR2.vm is accepted, and any other id returns false so the caller knows it was not
     * handled. Bit 7 (0x80) is part of every read mask, so a new model makes the next pass reread
     * and re-register all seven LiveData.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val ret = true
        if (BR2.vm == variableId) {
            this.mVm = variable as BackPageDialogViewModel?
            synchronized(this) {
                // Every access to mDirtyFlags is inside synchronized(this), so bits set by change
                // notifications are not lost against executeBindings taking the flags.
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(BR2.vm)
            super.requestRebind()
        } else {
            return false
        }
        return ret
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, leaving only bit 8. That bit is in every read mask and
            // also gates attaching the listeners.
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returns true from any change notification until executeBindings clears the flags.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Each read and each view write is guarded by the same mask of its own bit plus bits 7 and 8.
     * For example, a lastUpdate change sets 0x20, and 0x20 & 0x1a0 != 0, so only textUpdate is
     * rewritten. The other locals keep their defaults, but their view writes are skipped.
     */
    override fun executeBindings() {
        var geofenceAvailableGetValue = false
        var dirtyFlags = 0L
        var descriptionGetValue: String? = null
        var viewModelAssociatedStoreIdentifiersVisibleGetValue = false
        var viewModelAutoUpdateOnGetValue = false
        var viewModelAutoUpdateChangeProgressGetValue = false
        var viewModelAutoUpdateChangeProgressGetValueInv = false
        var formatUpdateTimeViewModelLastUpdateGetValue: String? = null
        var viewModelAutoUpdateAvailableGetValue = false
        synchronized(this) {
            // Copying and clearing in one lock means a change arriving during the pass sets fresh
            // bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mVm
        // 0x1ff covers bits 0 to 8, so no LiveData is read when nothing is dirty.
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                // read vm.geofenceAvailable.getValue()
                val geofenceAvailable = viewModel?.geofenceAvailable
                // This re-points slot 0 at the current model's LiveData. After a vm swap, the old
                // object no longer marks this binding dirty, and a null vm leaves the slot
                // unobserved.
                updateLiveDataRegistration(0, geofenceAvailable)
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides the view.
                geofenceAvailableGetValue = ViewDataBinding.safeUnbox(geofenceAvailable?.value)
            }
            if (dirtyFlags and 0x182L != 0L) {
                // read vm.description.getValue()
                val description = viewModel?.description
                updateLiveDataRegistration(1, description)
                descriptionGetValue = description?.value
            }
            if (dirtyFlags and 0x184L != 0L) {
                // read vm.associatedStoreIdentifiersVisible.getValue()
                val associatedStoreIdentifiersVisible = viewModel?.associatedStoreIdentifiersVisible
                updateLiveDataRegistration(2, associatedStoreIdentifiersVisible)
                viewModelAssociatedStoreIdentifiersVisibleGetValue =
                        ViewDataBinding.safeUnbox(associatedStoreIdentifiersVisible?.value)
            }
            if (dirtyFlags and 0x188L != 0L) {
                // read vm.autoUpdateOn.getValue()
                val autoUpdateOn = viewModel?.autoUpdateOn
                updateLiveDataRegistration(3, autoUpdateOn)
                viewModelAutoUpdateOnGetValue = ViewDataBinding.safeUnbox(autoUpdateOn?.value)
            }
            if (dirtyFlags and 0x190L != 0L) {
                // read vm.autoUpdateChangeProgress.getValue()
                val autoUpdateChangeProgress = viewModel?.autoUpdateChangeProgress
                updateLiveDataRegistration(4, autoUpdateChangeProgress)
                viewModelAutoUpdateChangeProgressGetValue = ViewDataBinding.safeUnbox(autoUpdateChangeProgress?.value)
                // The inverse drives the switch, so the switch and progressAutoUpdate are never
                // both shown.
                viewModelAutoUpdateChangeProgressGetValueInv = !viewModelAutoUpdateChangeProgressGetValue
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                // read vm.lastUpdate.getValue()
                val lastUpdate = viewModel?.lastUpdate
                updateLiveDataRegistration(5, lastUpdate)
                // The value passed may be null when there is no model or no update time yet.
                formatUpdateTimeViewModelLastUpdateGetValue = formatUpdateTime(root
                        .context, lastUpdate?.value)
            }
            if (dirtyFlags and 0x1c0L != 0L) {
                // read vm.autoUpdateAvailable.getValue()
                val autoUpdateAvailable = viewModel?.autoUpdateAvailable
                updateLiveDataRegistration(6, autoUpdateAvailable)
                viewModelAutoUpdateAvailableGetValue = ViewDataBinding.safeUnbox(autoUpdateAvailable?.value)
            }
        }
        // Listeners are attached only on the initial-binding pass; a vm change alone does not
        // re-set them.
        if (dirtyFlags and 0x100L != 0L) {
            this.btnClose.setOnClickListener(callback2)
            this.buttonShare.setOnClickListener(callback3)
            // Passing null for the attribute-change listener means toggles reach only callback4,
            // not a two-way binding.
            CompoundButtonBindingAdapter.setListeners(this.switchAutoUpdate, callback4, null)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            BindingAdapters.setVisible(this.layoutSwitch, viewModelAutoUpdateAvailableGetValue)
        }
        if (dirtyFlags and 0x181L != 0L) {
            BindingAdapters.setVisible(this.layoutSwitchGeoImportance,
                    geofenceAvailableGetValue)
        }
        if (dirtyFlags and 0x190L != 0L) {
            BindingAdapters.setVisible(this.progressAutoUpdate, viewModelAutoUpdateChangeProgressGetValue)
            // INVISIBLE keeps the switch's space in the layout while the progress indicator
            // replaces it.
            this.switchAutoUpdate.setVisibility(if (viewModelAutoUpdateChangeProgressGetValueInv) View.VISIBLE else View.INVISIBLE)
        }
        if (dirtyFlags and 0x184L != 0L) {
            BindingAdapters.setVisible(this.recyclerViewAssociatedStoreIdentifiers,
                    viewModelAssociatedStoreIdentifiersVisibleGetValue)
        }
        if (dirtyFlags and 0x188L != 0L) {
            // The library adapter calls setChecked only when the state differs, so rebinding the
            // same value does not re-fire callback4.
            CompoundButtonBindingAdapter.setChecked(this.switchAutoUpdate, viewModelAutoUpdateOnGetValue)
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextViewBindingAdapter.setText(this.textDescription, descriptionGetValue)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            TextViewBindingAdapter.setText(this.textUpdate,
                    formatUpdateTimeViewModelLastUpdateGetValue)
        }
    }

    /**
     * localFieldId is the slot used in updateLiveDataRegistration. Returning true marks the
     * matching bit and requests a rebind. Only BR2._all changes are handled.
     */
    override fun onFieldChange(localFieldId: Int,
                               observable: Any?, fieldId: Int): Boolean {
        // Slot numbers here are the indices given to updateLiveDataRegistration in
        // executeBindings. Slot 6 sets bit 6 (0x40) inline instead of through a helper.
        when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                return onChangeVmGeofenceAvailable(fieldId)
            }
            1 -> {
                observable as LiveData<*>?
                return onChangeVmDescription(fieldId)
            }
            2 -> {
                observable as LiveData<*>?
                return onChangeVmAssociatedStoreIdentifiersVisible(fieldId)
            }
            3 -> {
                observable as LiveData<*>?
                return onChangeVmAutoUpdateOn(fieldId)
            }
            4 -> {
                observable as MutableLiveData<*>?
                return onChangeVmAutoUpdateChangeProgress(fieldId)
            }
            5 -> {
                observable as LiveData<*>?
                return onChangeVmLastUpdate(fieldId)
            }
            6 -> {
                observable as LiveData<*>?
                if (fieldId == BR2._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Slot 0 maps to bit 0 (0x1). Setting it reruns only the 0x181-guarded read and the
     * layoutSwitchGeoImportance visibility.
     */
    fun onChangeVmGeofenceAvailable(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 maps to bit 1 (0x2), which refreshes only textDescription.
     */
    fun onChangeVmDescription(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Slot 2 maps to bit 2 (0x4), which refreshes only the associated store identifiers list
     * visibility.
     */
    fun onChangeVmAssociatedStoreIdentifiersVisible(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 maps to bit 3 (0x8), which refreshes only the switch's checked state.
     */
    fun onChangeVmAutoUpdateOn(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 maps to bit 4 (0x10), which refreshes both the progress indicator and the switch
     * visibility together.
     */
    fun onChangeVmAutoUpdateChangeProgress(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Slot 5 maps to bit 5 (0x20), which reformats and rewrites textUpdate.
     */
    fun onChangeVmLastUpdate(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // Id 1 comes from callback2 on btnClose and id 2 from callback3 on buttonShare. Clicks
        // before a vm is set do nothing.
        when (sourceId) {
            1 -> {
                val viewModel = mVm
                if (viewModel != null) {
                    viewModel.dismissDialog()
                }
            }
            2 -> {
                val viewModel = mVm
                if (viewModel != null) {
                    // The share work runs on the IO dispatcher inside viewModelScope, off the main
                    // thread, and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        ShareButtonClickCoroutine(viewModel).run()
                    }
                }
            }
        }
    }

    /**
     * Reached for callback4 (source id 3) with the switch's new checked state. It does nothing
     * while mVm is null.
     */
    fun _internalCallbackOnCheckedChanged(autoUpdateEnabled: Boolean) {
        val viewModel = mVm
        if (viewModel != null) {
            viewModel.setAutoUpdateEnabled(autoUpdateEnabled)
        }
    }

    // flag mapping
    //   bit 0 = vm.geofenceAvailable
    //   bit 1 = vm.description
    //   bit 2 = vm.associatedStoreIdentifiersVisible
    //   bit 3 = vm.autoUpdateOn
    //   bit 4 = vm.autoUpdateChangeProgress
    //   bit 5 = vm.lastUpdate
    //   bit 6 = vm.autoUpdateAvailable
    //   bit 7 = vm
    //   bit 8 = initial binding

    init {
        // Clears the tags that mapBindings used to locate these views.
        this.btnClose.setTag(null)
        this.buttonShare.setTag(null)
        this.layoutSwitch.setTag(null)
        this.layoutSwitchGeoImportance.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.progressAutoUpdate.setTag(null)
        this.recyclerViewAssociatedStoreIdentifiers.setTag(null)
        this.switchAutoUpdate.setTag(null)
        this.textDescription.setTag(null)
        this.textUpdate.setTag(null)
        setRootTag(root)
        // listeners
        this.callback4 = CheckedChangeCallback(this, 3)
        this.callback2 = ClickCallback(this, 1)
        this.callback3 = ClickCallback(this, 2)
        // Sets bit 8 and requests the first full bind, which reads every LiveData and attaches the
        // listeners.
        invalidateAll()
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        /**
         * These views are found by id rather than by binding tag and are stored at array indices
         * 10, 11 and 12. No flag bit or expression in this class refers to them.
         */
        private val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(ViewIds.textUpdateInfo, 10)
            viewsWithIds.put(ViewIds.textGeofenceImportance, 11)
            viewsWithIds.put(ViewIds.backPageRecyclerView, 12)
        }
    }
}
