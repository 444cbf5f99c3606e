/*
 * Binds a pass item and a front-page view model to a compact card. The strip image, the card
 * colour and the first primary field's label come from the item, while two recycler lists show the
 * vm's secondary and auxiliary fields. Two included bindings, header and barcode-with-actions,
 * receive the same item and are run at the end of every pass. Setters and observed changes OR bits
 * into dirtyFlags. executeBindings takes and clears those bits, re-reads and re-registers only the
 * lists whose bits are set, and fills only the views those bits affect.
 */
package cz.welnorex.portmonka.passes.databinding

import adapters.ListBindingAdapter
import android.util.SparseIntArray
import androidx.annotation.NonNull
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.binding.CenterCropImageLoadFunction
import cz.welnorex.portmonka.passes.binding.applyFlexboxLayout
import cz.welnorex.portmonka.passes.binding.bindTextAlignment
import cz.welnorex.portmonka.passes.binding.loadFirstAvailableImage
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import app.pass.support.PassImageNames
import app.pass.item.FieldItem
import app.pass.item.PassItem

class PassCompactBinding : PassFrontBinding2 {

    // Dirty bits: 0x1 vm.secondaryFields, 0x2 layoutHeader, 0x4 layoutBarcodeAndActions,
    // 0x8 vm.auxiliaryFields, 0x10 item, 0x20 vm, 0x40 full rebind
    private var dirtyFlags: Long = -1L
    @NonNull
    private val cardView: com.google.android.material.card.MaterialCardView
    @NonNull
    private val contentLayout: androidx.constraintlayout.widget.ConstraintLayout

    public constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)) {
    }
    /**
     * The 4 passed to super is the number of observed local fields; onFieldChange maps them as 0
     * secondary list, 1 header, 2 barcode binding and 3 auxiliary list.
     */
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<Any?>) : super(bindingComponent, root, 4
        , bindings[2] as androidx.appcompat.widget.AppCompatImageView
        , bindings[7] as cz.welnorex.portmonka.passes.databinding.BarcodeAndActionsBinding
        , bindings[6] as cz.welnorex.portmonka.passes.databinding.PassHeaderBinding
        , bindings[5] as androidx.recyclerview.widget.RecyclerView
        , bindings[4] as androidx.recyclerview.widget.RecyclerView
        , bindings[3] as com.google.android.material.textview.MaterialTextView
        ) {
        this.imageStrip.setTag(null)
        // Both included bindings are contained here, so invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings each call through to both.
        setContainedBinding(this.layoutBarcodeAndActions)
        setContainedBinding(this.layoutHeader)
        this.cardView = bindings[0] as com.google.android.material.card.MaterialCardView
        this.cardView.setTag(null)
        this.contentLayout = bindings[1] as androidx.constraintlayout.widget.ConstraintLayout
        this.contentLayout.setTag(null)
        this.recyclerAuxiliary.setTag(null)
        this.recyclerSecondary.setTag(null)
        this.textPrimaryLabel.setTag(null)
        setRootTag(root)
        // Ends with a full rebind (0x40), so the first pass sets up both lists and every
        // item-driven view.
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x40, a bit that every mask tested in executeBindings contains.
     */
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L
        }
        layoutHeader.invalidateAll()
        layoutBarcodeAndActions.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true
        }
        if (layoutBarcodeAndActions.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Only the item and vm ids are consumed: item sets 0x10 inline, vm goes through setVm, and any
     * other id returns false with nothing stored.
     */
    override fun setVariable(variableId: Int, variable: Any?)  : Boolean {
        val item = BR2.item
        if (item == variableId) {
            mItem = variable as PassItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            notifyPropertyChanged(item)
            super.requestRebind()
            return true
        }
        if (BR2.vm == variableId) {
            setVm(variable as FrontPageViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 0x20 is in both list masks, so a new vm makes the next pass read its secondaryFields and
     * auxiliaryFields again and move both list registrations to them.
     */
    fun setVm(Vm: FrontPageViewModel?) {
        this.mVm = Vm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(cz.welnorex.portmonka.passes.BR2.vm)
        super.requestRebind()
    }

    /**
     * Each observed field reports here. Only a BR2._all change sets a bit and returns true; other
     * field ids fall through to false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableArrayList<*>?
                return onChangeVmSecondaryFields(fieldId)
            }
            1 -> {
                `object` as PassHeaderBinding?
                return onChangeLayoutHeader(fieldId)
            }
            2 -> {
                `object` as BarcodeAndActionsBinding?
                return onChangeLayoutBarcodeAndActions(fieldId)
            }
            3 -> {
                `object` as ObservableArrayList<*>?
                if (fieldId == cz.welnorex.portmonka.passes.BR2._all) {
                    synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x8L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeVmSecondaryFields(fieldId: Int): Boolean {
        if (fieldId == cz.welnorex.portmonka.passes.BR2._all) {
            synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    fun onChangeLayoutHeader(fieldId: Int): Boolean {
        if (fieldId == cz.welnorex.portmonka.passes.BR2._all) {
            synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    fun onChangeLayoutBarcodeAndActions(fieldId: Int): Boolean {
        if (fieldId == cz.welnorex.portmonka.passes.BR2._all) {
            synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        layoutHeader.setLifecycleOwner(owner)
        layoutBarcodeAndActions.setLifecycleOwner(owner)
    }

    public override fun executeBindings() {
        var longitude0: Long
        synchronized(this) {
            // Read and clear dirty flags
            longitude0 = dirtyFlags
            dirtyFlags = 0x0L
        }
        // Takes one snapshot of mItem and mVm, so the whole pass works on a single pair; a setter
        // running meanwhile leaves a dirty bit for the next pass.
        val localItem: PassItem? = mItem
        val localVm: FrontPageViewModel? = mVm
        var typeFieldPair3 = 0
        var name0: String? = null
        var item__backgroundColor0_backgroundColor = 0
        var name2field0: FieldItem? = null
        var alignment: TextAlignment? = null
        var name2fieldText0: String? = null
        // 0x50 is item (0x10) or full rebind (0x40). With no item, or no primary field at index 0,
        // the label text and alignment stay null and the colour stays 0.
        if ((longitude0 and 0x50L) != 0L) {
            if (localItem != null) {
                name0 = localItem.fileDirectoryId
                item__backgroundColor0_backgroundColor = localItem.backgroundColor
                name2field0 = localItem.getPrimaryField(0)
            }
            if (name2field0 != null) {
                alignment = name2field0.textAlignment
                name2fieldText0 = name2field0.label
            }
        }
        var vmSecondaryFields: ObservableArrayList<FieldItem>? = null
        var vmAuxiliaryFields: ObservableArrayList<FieldItem>? = null
        // 0x69 joins full rebind, vm and both list bits. For example, a secondary list change sets
        // 0x1. Both 0x1 and 0x69 and 0x1 and 0x61 are nonzero, so that list is re-read,
        // re-registered and set again, while 0x1 and 0x68 is 0, so the auxiliary list is left
        // alone.
        if ((longitude0 and 0x69L) != 0L) {
            // The item layout id is assigned only here, but both setItems calls below sit under
            // masks contained in 0x69, so it is always set when they use it.
            typeFieldPair3 = ItemLayout.item_field_pair
            if ((longitude0 and 0x61L) != 0L) {
                if (localVm != null) {
                    vmSecondaryFields = localVm.secondaryFields
                }
                // Moves the field-0 observer to the current list; with a null vm this passes null
                // and no secondary list stays observed.
                updateRegistration(0, vmSecondaryFields)
            }
            if ((longitude0 and 0x68L) != 0L) {
                if (localVm != null) {
                    vmAuxiliaryFields = localVm.auxiliaryFields
                }
                updateRegistration(3, vmAuxiliaryFields)
            }
        }
        if ((longitude0 and 0x50L) != 0L) {
            loadFirstAvailableImage(imageStrip, name0, PassImageNames.strip, CenterCropImageLoadFunction(imageStrip))
            layoutBarcodeAndActions.setItem(localItem)
            layoutHeader.setItem(localItem)
            cardView.setCardBackgroundColor(item__backgroundColor0_backgroundColor)
            TextViewBindingAdapter.setText(textPrimaryLabel, name2fieldText0)
            bindTextAlignment(textPrimaryLabel, alignment, null)
        }
        // The flexbox layout is applied to both lists only on a full rebind, not on each list or
        // vm change.
        if ((longitude0 and 0x40L) != 0L) {
            applyFlexboxLayout(recyclerAuxiliary)
            applyFlexboxLayout(recyclerSecondary)
        }
        if ((longitude0 and 0x68L) != 0L) {
            ListBindingAdapter.setItems(recyclerAuxiliary, vmAuxiliaryFields, typeFieldPair3)
        }
        if ((longitude0 and 0x61L) != 0L) {
            ListBindingAdapter.setItems(recyclerSecondary, vmSecondaryFields, typeFieldPair3)
        }
        // The included bindings run last, after setItem, so they show the new item in this same
        // pass.
        ViewDataBinding.executeBindingsOn(layoutHeader)
        ViewDataBinding.executeBindingsOn(layoutBarcodeAndActions)
    }

    companion object {
        /**
         * Sized for 8 views; contentLayout, at index 1, includes layout_header at binding index 6
         * and layout_barcode_and_actions at 7.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray? = null

        init {
            sIncludes.setIncludes(1, arrayOf("layout_header", "layout_barcode_and_actions"), intArrayOf(6, 7),
                    intArrayOf(ItemLayout.layout_header, ItemLayout.layout_barcode_and_actions))
        }
    }
}
