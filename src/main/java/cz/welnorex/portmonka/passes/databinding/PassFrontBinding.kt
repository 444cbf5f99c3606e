/*
 * Binds a pass's front card. setVariable and setVm store a PassItem and a FrontPageViewModel, and
 * each change sets a bit in one dirty mask. executeBindings later reads and clears that mask and
 * updates only the views whose bits are set. Item changes refresh the thumbnail, card colour,
 * primary label and value, and the two included layouts. View-model changes re-read the secondary
 * and auxiliary field lists, register them for observation and hand them to the two recyclers, and
 * list changes come back through onFieldChange as further bits.
 */
package cz.welnorex.portmonka.passes.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import adapters.ListBindingAdapter
import app.pass.item.FieldItem
import app.pass.item.PassItem
import app.pass.support.PassImageNames
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.R
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import cz.welnorex.portmonka.passes.binding.ImageFileLoadReference
import cz.welnorex.portmonka.passes.binding.applyFlexboxLayout
import cz.welnorex.portmonka.passes.binding.bindTextAlignment
import cz.welnorex.portmonka.passes.binding.bindTextColor
import cz.welnorex.portmonka.passes.binding.loadFirstAvailableImage

open class PassFrontBinding : FrontPassContentBinding {
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 stand for observed slots 0 to 3, 0x10 for item, 0x20 for vm and
     * 0x40 for a full refresh. The -1 start value is replaced by 0x40 when the constructor calls
     * invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val boundView0: MaterialCardView

    /**
     * mapBindings walks root and fills an array of 11 views and included bindings, guided by
     * sIncludes and sViewsWithIds; the private constructor reads them by index.
     */
    constructor(
        bindingComponent: DataBindingComponent?, root: View?
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
        sViewsWithIds) as Array<Any?>
    )

    /**
     * Index map: 0 card, 1 inner ConstraintLayout, 2 and 3 primary label and value, 4 thumbnail, 5
     * and 6 recyclers, 7 header, 8 barcode and actions, 9 guideline, 10 barrier. The 4 is the
     * number of observable slots, ids 0 to 3.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>,
    ) : super(
        bindingComponent, root, 4, bindings[10] as Barrier?,
        bindings[9] as Guideline?, bindings[4] as AppCompatImageView?,
        bindings[8] as BarcodeAndActionsBinding?, bindings[7] as PassHeaderBinding?,
        bindings[6] as RecyclerView?, bindings[5] as RecyclerView?,
        bindings[2] as MaterialTextView?, bindings[3] as MaterialTextView?
    ) {
        // Clearing the tags removes the binding tags that mapBindings used to find these views.
        imageThumbnail.tag = null
        // Registering the included bindings makes this binding their parent.
        setContainedBinding(layoutBarcodeAndActions)
        setContainedBinding(layoutHeader)
        // The card and its inner layout must exist; !! throws if the layout lacks them.
        boundView0 = (bindings[0] as MaterialCardView?)!!
        boundView0.tag = null
        val boundView1: ConstraintLayout = (bindings[1] as ConstraintLayout?)!!
        boundView1.tag = null
        recyclerAuxiliary.tag = null
        recyclerSecondary.tag = null
        textPrimaryLabel.tag = null
        textPrimaryValue.tag = null
        // The root tag links root back to this binding, and invalidateAll then schedules the first
        // full pass.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Sets bit 0x4 for slot 2 only on a BR2._all notification and returns true so the caller
     * schedules a rebind.
     */
    fun markDirtyFlag4(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Same as markDirtyFlag4, but for slot 1 and bit 0x2.
     */
    fun markDirtyFlag2(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    /**
     * Same as markDirtyFlag4, but for slot 0 and bit 0x1.
     */
    fun markDirtyFlag1(fieldId: Int): Boolean {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long
        // The mask is copied and cleared under the lock, so a change made while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var item: PassItem? = mItem
        var fileDirectoryId: String? = null
        var backgroundColor = 0
        var secondaryAdapterBinding = 0
        var labelTextColor = 0
        var valueTextColor = 0
        var textAlignment: TextAlignment? = null
        var label: String? = null
        var value: String? = null
        val vm: FrontPageViewModel? = mVm
        var secondaryFields: ObservableArrayList<FieldItem>? = null
        var auxiliaryFields: ObservableArrayList<FieldItem>? = null
        // 0x50 is an item change or a full refresh. Without an item or primary field, the values
        // stay 0 or null, so colours are left alone by bindTextColor and the texts are cleared.
        if (dirtyFlags and 0x50L != 0L) {
            var primaryField: FieldItem? = null
            if (item != null) {
                // Only the first primary field is shown.
                primaryField = item.getPrimaryField(0)
                backgroundColor = item.backgroundColor
                fileDirectoryId = item.fileDirectoryId
            }
            if (primaryField != null) {
                textAlignment = primaryField.textAlignment
                label = primaryField.label
                value = primaryField.value
                labelTextColor = primaryField.labelTextColor
                valueTextColor = primaryField.valueTextColor
            }
        }
        // 0x69 covers vm, full refresh and either list slot; the same row layout serves both
        // recyclers.
        if (dirtyFlags and 0x69L != 0L) {
            secondaryAdapterBinding = R.layout.item_field_pair
            // 0x61 is vm, full refresh or a secondary list change. updateRegistration moves the
            // slot 0 observation to the current list, so its later changes arrive in onFieldChange
            // as local id 0.
            if (dirtyFlags and 0x61L != 0L) {
                secondaryFields = vm?.secondaryFields
                updateRegistration(0, secondaryFields)
            }
            // 0x68 is the same for the auxiliary list, observed as slot 3 with bit 0x8.
            if (dirtyFlags and 0x68L != 0L) {
                auxiliaryFields = vm?.auxiliaryFields
                updateRegistration(3, auxiliaryFields)
            }
        }
        // Example: setVm alone leaves 0x20, which misses 0x50, so these item views keep their
        // state while both list blocks run.
        if (dirtyFlags and 0x50L != 0L) {
            // Tries each thumbnail name in turn under the pass directory and clears the image when
            // none exists.
            loadFirstAvailableImage(
                imageThumbnail, fileDirectoryId,
                PassImageNames.thumbnail,
                ImageFileLoadReference(imageThumbnail)
            )
            layoutBarcodeAndActions.setItem(item)
            layoutHeader.setItem(item)
            boundView0.setCardBackgroundColor(backgroundColor)
            TextViewBindingAdapter.setText(textPrimaryLabel, label)
            bindTextColor(textPrimaryLabel, labelTextColor)
            bindTextAlignment(textPrimaryLabel, textAlignment, null)
            TextViewBindingAdapter.setText(textPrimaryValue, value)
            bindTextColor(textPrimaryValue, valueTextColor)
            bindTextAlignment(textPrimaryValue, textAlignment, null)
        }
        // The flexbox layout managers are installed only on a full refresh, not on item or list
        // changes.
        if (dirtyFlags and 0x40L != 0L) {
            applyFlexboxLayout(recyclerAuxiliary)
            applyFlexboxLayout(recyclerSecondary)
        }
        // Example: a change to the auxiliary list sets 0x8, so only the auxiliary recycler is
        // given its list again.
        if (dirtyFlags and 0x68L != 0L) {
            ListBindingAdapter.setItems(
                recyclerAuxiliary, auxiliaryFields,
                secondaryAdapterBinding
            )
        }
        if (dirtyFlags and 0x61L != 0L) {
            ListBindingAdapter.setItems(
                recyclerSecondary, secondaryFields,
                secondaryAdapterBinding
            )
        }
        // Included bindings are executed after this binding's own views, on every pass.
        executeBindingsOn(layoutHeader)
        executeBindingsOn(layoutBarcodeAndActions)
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, because 0x40 is part of every mask tested in
            // executeBindings, so other bits would add nothing.
            mDirtyFlags = 0x40L
        }
        layoutHeader.invalidateAll()
        layoutBarcodeAndActions.invalidateAll()
        requestRebind()
    }

    /**
     * True if this binding or either included binding has work pending.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (layoutHeader.hasPendingBindings()) {
            true
        } else layoutBarcodeAndActions.hasPendingBindings()
    }

    /**
     * Local field id n maps to bit 1 << n for ids 0 to 3. Only BR2._all notifications mark the
     * binding dirty; anything else returns false.
     */
    public final override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slot 3 sets 0x8 inline; slots 0 to 2 go through the markDirtyFlag helpers.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        if (fieldId == BR2._all) {
                            synchronized(this) {
                                mDirtyFlags = mDirtyFlags or 0x8
                            }
                            return true
                        }
                    }
                    return false
                }
                return markDirtyFlag4(fieldId)
            }
            return markDirtyFlag2(fieldId)
        }
        return markDirtyFlag1(fieldId)
    }

    final override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?,
    ) {
        super.setLifecycleOwner(lifecycleOwner)
        // Both included layouts observe under the same owner as this binding.
        layoutHeader.setLifecycleOwner(lifecycleOwner)
        layoutBarcodeAndActions.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for ids other than item and vm, so the caller learns that the variable does
     * not belong to this layout. Setting item marks 0x10.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR2.item == variableId) {
            mItem = variable as PassItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(BR2.item)
            super.requestRebind()
        } else if (BR2.vm == variableId) {
            setVm(variable as FrontPageViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x20, so the next pass re-reads both field lists from the new model and moves the list
     * observation to them.
     */
    fun setVm(vm: FrontPageViewModel?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR2.vm)
        super.requestRebind()
    }

    companion object {
        /**
         * 11 matches the size of the binding array. setIncludes records that view 1 holds the
         * header and barcode layouts, stored at indexes 7 and 8.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(11)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(1,
                arrayOf("layout_header", "layout_barcode_and_actions"),
                intArrayOf(7, 8),
                intArrayOf(R.layout.layout_header, R.layout.layout_barcode_and_actions))
            // These views are found by id rather than by tag: the guideline at index 9 and the
            // barrier at index 10.
            sViewsWithIds.put(R.id.guidelineVertical, 9)
            sViewsWithIds.put(R.id.barrierGeneric, 10)
        }
    }
}
