/*
 * Binds the front of a pass card: its background colour, two primary fields shown as start and end
 * destinations, the secondary and auxiliary field lists, and two included layouts for the header
 * and for the barcode with actions. The item drives the card's colours and texts and is handed to
 * both included bindings. The view model supplies the two observable lists, and each list is
 * registered for change callbacks. setVariable, setVm and onFieldChange set bits in mDirtyFlags;
 * executeBindings takes and clears them, updates only the covered views, then runs the included
 * bindings' own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * both included bindings.
 */
package cz.welnorex.portmonka.passes.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import arch.decorator.SpaceItemDecoration
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.binding.applyFlexboxLayout
import cz.welnorex.portmonka.passes.binding.bindFieldValueText
import cz.welnorex.portmonka.passes.binding.bindTextAlignment
import cz.welnorex.portmonka.passes.binding.bindTextColor
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import app.pass.item.PassItem
import app.pass.item.FieldItem
import adapters.ListBindingAdapter

/**
 * The 4 passed up is the number of observed local fields, ids 0 to 3 in onFieldChange. bindings
 * holds the 12 mapped views and included bindings by index.
 */
class FrontFragmentBinding2 private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : FrontPassItemBinding(component, view,4
        , bindings[11] as Barrier?, bindings[6] as AppCompatImageView?, bindings[10] as BarcodeAndActionsBinding?,
        bindings[9] as PassHeaderBinding?, bindings[7] as RecyclerView?, bindings[8] as RecyclerView?,
        bindings[4] as MaterialTextView?, bindings[5] as MaterialTextView?, bindings[2] as MaterialTextView?,
        bindings[3] as MaterialTextView?) {
    // views
    private val mboundView0 : MaterialCardView
    private val mboundView1 : ConstraintLayout
    /**
     * Bits are 1 for a changed secondary list, 2 for a changed header binding, 4 for a changed
     * barcode binding, 8 for a changed auxiliary list, 16 for a new item, 32 for a new vm and 64
     * for a full rebind.
     */
    private var mDirtyFlags : Long = -1L

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view,12, sIncludes, sViewsWithIds))

    override fun setLifecycleOwner( lifecycleOwner : LifecycleOwner?) {
        // Passed on so that both included bindings observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutHeader.setLifecycleOwner(lifecycleOwner);
        this.layoutBarcodeAndActions.setLifecycleOwner(lifecycleOwner);
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        if (BR2.item == variableId) {
            mItem = value as PassItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
            }
            notifyPropertyChanged(BR2.item);
            super.requestRebind();
            return true
        }
        if (BR2.vm == variableId) {
            setVm(value as FrontPageViewModel?)
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        // The included bindings are invalidated too, because this binding only runs their pending
        // work and never marks them dirty itself.
        layoutHeader.invalidateAll();
        layoutBarcodeAndActions.invalidateAll();
        requestRebind();

    }

    override fun hasPendingBindings() : Boolean { synchronized(this) {
                if (mDirtyFlags != 0L) {
                    return true
                }
            }
            // Pending work in either included binding counts as pending here, even when this
            // binding's own flags are zero.
            if (layoutHeader.hasPendingBindings()) {
                return true
            }
            if (layoutBarcodeAndActions.hasPendingBindings()) {
                return true
            }
            return false
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local ids match the updateRegistration calls in executeBindings: 0 is the secondary
            // list and 3 is the auxiliary list, while 1 and 2 are the included layouts. Only
            // changes reported as BR2._all mark anything.
            0 -> return onChangeAuxiliaryList(fieldId)
            1 -> return onChangeHeaderLayout(fieldId)
            2 -> return onChangeBarcodeLayout(fieldId)
            3 -> if (fieldId == BR2._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                }
                return true
            }
        }
        return false
    }
    /**
     * Called for local field 0, which executeBindings registers with the secondary list, so the
     * bit 1 set here makes the 97 mask reload the secondary recycler.
     */
    fun onChangeAuxiliaryList(fieldId : Int) : Boolean {
        if (fieldId != BR2._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }
    /**
     * The bits 2 and 4 set here and below are tested by no branch of executeBindings; they only
     * keep mDirtyFlags nonzero until the next pass.
     */
    fun onChangeHeaderLayout(fieldId : Int) : Boolean {
        if (fieldId != BR2._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }
    fun onChangeBarcodeLayout(fieldId : Int) : Boolean {
        if (fieldId != BR2._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }
    public override fun executeBindings(): Unit  {
        var dirtyFlags : Long
        var itemBackgroundColor : Int = 0
        var auxiliaryList : ObservableArrayList<FieldItem>? = null
        var vmSecondaryFields : ObservableArrayList<FieldItem>? = null
        var fieldItemLayout : Int = 0
        var startField : FieldItem? = null
        var startLabel : String? = null
        var startLabelTextColor : Int = 0
        var startValueTextColor : Int = 0
        var startTextAlignment : TextAlignment? = null
        var endField : FieldItem? = null
        var endLabel : String? = null
        var endLabelTextColor : Int = 0
        var endValueTextColor : Int = 0
        var endTextAlignment : TextAlignment? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem
        val vm = mVm

        // Mask 80 is a new item (16) or a full rebind (64). Primary fields 0 and 1 become start
        // and end; a null item or missing field leaves the labels null and the colours 0.
        if (((dirtyFlags and 80L) != 0L)) {

                if (item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = item.backgroundColor
                    startField = item.getPrimaryField(0)
                    endField = item.getPrimaryField(1)
                }
                if (startField != null) {
                    startTextAlignment = startField.textAlignment
                    startLabel = startField.label
                    startLabelTextColor = startField.labelTextColor
                    startValueTextColor = startField.valueTextColor
                }
                if (endField != null) {
                    endLabelTextColor = endField.labelTextColor
                    endValueTextColor = endField.valueTextColor
                    endLabel = endField.label
                    endTextAlignment = endField.textAlignment
                }
        }

        // Mask 105 covers either list bit, the vm bit and a full rebind. fieldItemLayout is set
        // here for both list branches, whose masks 97 and 104 fall inside 105. For example, setVm
        // gives flags 32, which passes 97 and 104 and reloads both lists but skips the item
        // branch.
        if ((dirtyFlags and 105L) != 0L) {
                fieldItemLayout = ItemLayout.item_field_pair
                if ((dirtyFlags and 97L) != 0L) {
                    // read vm.getSecondaryFields()
                    if (vm != null) {
                        vmSecondaryFields = vm.secondaryFields
                    }
                    // Points local field 0 at the current secondary list, so later changes to it
                    // call onFieldChange with id 0; with no vm the list is null.
                    updateRegistration(0, vmSecondaryFields)
                }
                if ((dirtyFlags and 104L) != 0L) {
                    // read vm.getAuxiliaryFields()
                    if (vm != null) {
                        auxiliaryList = vm.auxiliaryFields
                    }
                    // Local field 3 tracks the auxiliary list in the same way, and its changes set
                    // bit 8.
                    updateRegistration(3, auxiliaryList)
                }
        }
        if ((dirtyFlags and 80L) != 0L) {
            // The boarding icon is tinted with the start field's label colour, which is 0 when
            // there is no start field.
            ImageViewCompat.setImageTintList(this.imageBoardingIcon, ColorStateList.valueOf(startLabelTextColor))
            // This only passes the item on; the included bindings update their views when
            // executeBindingsOn runs at the end.
            this.layoutBarcodeAndActions.setItem(item)
            this.layoutHeader.setItem(item)
            this.mboundView0.setCardBackgroundColor(itemBackgroundColor)
            TextViewBindingAdapter.setText(this.textEndDestinationLabel, endLabel)
            bindTextColor(this.textEndDestinationLabel, endLabelTextColor)
            bindTextAlignment(this.textEndDestinationLabel, endTextAlignment, null)
            // The value text is bound from the whole field rather than from a string.
            bindFieldValueText(this.textEndDestinationValue, endField)
            bindTextColor(this.textEndDestinationValue, endValueTextColor)
            bindTextAlignment(this.textEndDestinationValue, endTextAlignment, null)
            TextViewBindingAdapter.setText(this.textStartDestinationLabel, startLabel)
            bindTextColor(this.textStartDestinationLabel, startLabelTextColor)
            bindTextAlignment(this.textStartDestinationLabel, startTextAlignment, null)
            bindFieldValueText(this.textStartDestinationValue, startField)
            bindTextColor(this.textStartDestinationValue, startValueTextColor)
            bindTextAlignment(this.textStartDestinationValue, startTextAlignment, null)
        }
        if ((dirtyFlags and 64L) != 0L) {
            // Runs only when bit 64 is set by invalidateAll, which init calls. Both recyclers get
            // the flexbox layout, but only the auxiliary list gets the horizontal space_4
            // decoration.
            applyFlexboxLayout(this.recyclerAuxiliary)
            val recyclerAuxiliary = this.recyclerAuxiliary
            val itemOffset = recyclerAuxiliary.getResources().getDimension(ResourceDimens.space_4)
            recyclerAuxiliary.addItemDecoration(SpaceItemDecoration(itemOffset, SpaceItemDecoration.Orientation.HORIZONTAL))
            applyFlexboxLayout(this.recyclerSecondary)
        }
        if ((dirtyFlags and 104L) != 0L) {


                // ListBindingAdapter receives the list and the item_field_pair row layout; a null
                // list is passed when there is no vm.
                ListBindingAdapter.setItems(this.recyclerAuxiliary, auxiliaryList
                    , fieldItemLayout)
        }
        if ((dirtyFlags and 97L) != 0L) {


                ListBindingAdapter.setItems(this.recyclerSecondary, vmSecondaryFields
                    , fieldItemLayout)
        }
        // The included bindings run their own pending updates last, after receiving the item
        // above.
        ViewDataBinding.executeBindingsOn(layoutHeader)
        ViewDataBinding.executeBindingsOn(layoutBarcodeAndActions)
    }

    fun setVm(vm : FrontPageViewModel?)  {
        mVm = vm;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }
    companion object  {
        private val sIncludes : ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds : SparseIntArray?
        init 
         {
            sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(12)
            // Index 1, the inner ConstraintLayout, holds the two included layouts, which are
            // placed at binding indices 9 and 10 with their layout resources.
            sIncludes?.setIncludes(1,
                        arrayOf("layout_header", "layout_barcode_and_actions"),
                        intArrayOf(9, 10),
                        intArrayOf(ItemLayout.layout_header, ItemLayout.layout_barcode_and_actions))
            sViewsWithIds = SparseIntArray().apply {
                    // The barrier is found by id only and lands at index 11.
                    put(ViewIds.barrierBoarding, 11)
            }
        }
    }
    init  {
        this.imageBoardingIcon.setTag(null)

        // Registers the included bindings as children of this binding.
        setContainedBinding(this.layoutBarcodeAndActions)
        setContainedBinding(this.layoutHeader)
        this.mboundView0 = bindings[0] as MaterialCardView
        this.mboundView0.setTag(null)

        this.mboundView1 = bindings[1] as ConstraintLayout
        this.mboundView1.setTag(null)

        this.recyclerAuxiliary.setTag(null)

        this.recyclerSecondary.setTag(null)

        this.textEndDestinationLabel.setTag(null)

        this.textEndDestinationValue.setTag(null)

        this.textStartDestinationLabel.setTag(null)

        this.textStartDestinationValue.setTag(null)
        setRootTag(view)
        // Sets bit 64 and invalidates both included bindings, so the first pass binds everything.
        invalidateAll()
    }
}
