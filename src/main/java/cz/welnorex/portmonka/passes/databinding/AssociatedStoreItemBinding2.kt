/*
 * Binds one associated-store entry to a row. The item's icon URL, description and package name
 * fill an image and two texts, and the open button reports clicks to the view model. setVariable
 * and setItem record which input changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * those bits cover. Clicks on the button reach _internalCallbackOnClick through the ClickCallback
 * built in init with id 1.
 */
package cz.welnorex.portmonka.passes.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.generated.callback.ClickCallback
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel
import app.pass.db.PassAssociatedStoreIdentifier
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

/**
 * Binding of an associated store item: icon, description, package name and an open button.
 */
class AssociatedStoreItemBinding2 private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : AssociatedStoreItemBinding(component, view,0
        , bindings[5] as Barrier?, bindings[4] as Button?, bindings[1] as ImageView?, bindings[3] as TextView?
        , bindings[2] as TextView?), ClickCallback.ClickHandler {
    // views
    private val mboundView0 : ConstraintLayout
    /**
     * Created once in init; executeBindings attaches it to the button only when the full-rebind
     * bit 4 is set.
     */
    private val mCallback1 : View.OnClickListener?
    private var mDirtyFlags : Long = -1L

    /**
     * Maps the six tagged or id'd views of the inflated layout into bindings at indices 0 to 5,
     * which the private constructor casts into the base class fields.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view,6, sIncludes, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        if (BR2.vm == variableId) {
            mVm = value as BackPageDialogViewModel?
            synchronized(this) {
                // Only bit 1 is set here, and no branch of executeBindings tests it, so a new vm
                // changes no view; the click handler reads mVm at click time instead.
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(BR2.vm);
            super.requestRebind();
            return true
        }
        if (BR2.item == variableId) {
            setItem(value as PassAssociatedStoreIdentifier?)
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 4 alone passes both the 6 and 4 masks in
            // executeBindings, so every view is bound again.
            mDirtyFlags = 4L
        }
        requestRebind();

    }

    override fun hasPendingBindings() : Boolean { synchronized(this) {
                if (mDirtyFlags != 0L) {
                    return true
                }
            }
            return false
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun _internalCallbackOnClick(callbackId: Int) {
        val vm = mVm
        val item = mItem
        // A click with no vm is ignored.
        if (vm != null) {
            // Requires item to be non-null whenever vm is set, since item is asserted non-null
            // here.
            vm.onStoreIdentifierClick(item!!)
        }
    }

    public override fun executeBindings(): Unit  {
        var dirtyFlags : Long
        var itemIconUrl : String? = null
        var itemDescription : String? = null
        var itemPackageName : String? = null
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a change made while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem


        // Mask 6 is item bit 2 or full-rebind bit 4. For example, flags 2 after setItem pass here,
        // but flags 1 after setVariable(vm) do not. A null item leaves all three values null.
        if (((dirtyFlags and 6L) != 0L)) {

                if (item != null) {
                    // read item.iconUrl
                    itemIconUrl = item.iconUrl
                    // read item.description
                    itemDescription = item.description
                    // read item.packageName
                    itemPackageName = item.packageName
                }
        }
        // After setItem alone the flags are 2 and 2 and 4 is 0, so the listener is only attached
        // on a full rebind.
        if ((dirtyFlags and 4L) != 0L) {
            this.buttonAssociatedStoreOpen.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 6L) != 0L) {
            // load the icon with corners rounded by icon_corner_radius
            val imageAssociatedStoreIcon = this.imageAssociatedStoreIcon
            // The same radius in pixels is applied to all four corners.
            val cornerRadius = imageAssociatedStoreIcon.context.resources.getDimension(ResourceDimens.icon_corner_radius)
            val imageLoader = Coil.imageLoader(imageAssociatedStoreIcon.context)
            val requestBuilder = ImageRequest.Builder(imageAssociatedStoreIcon.context)
                .data(itemIconUrl)
                .target(imageAssociatedStoreIcon)
                .transformations(RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
            // The request is queued rather than run here, with the icon view as its target.
            imageLoader.enqueue(requestBuilder.build())
            TextViewBindingAdapter.setText(this.textAssociatedStoreDescription, itemDescription)
            TextViewBindingAdapter.setText(this.textAssociatedStorePackageName, itemPackageName)
        }
    }

    fun setItem(item : PassAssociatedStoreIdentifier?)  {
        mItem = item;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(BR2.item);
        super.requestRebind();
    }
    companion object  {
        private val sIncludes : ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds : SparseIntArray?
        init 
         {
            sIncludes = null
            sViewsWithIds = SparseIntArray().apply {
                // The barrier has an id but no binding tag, so it is found by id and placed at
                // index 5, matching bindings[5] in the constructor.
                put(ViewIds.barrierAssociatedStore, 5)}
        }
    }
    init  {
        // Each bound view's binding tag is cleared once the view has been mapped.
        this.buttonAssociatedStoreOpen.setTag(null)

        this.imageAssociatedStoreIcon.setTag(null)

        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)

        this.textAssociatedStoreDescription.setTag(null)

        this.textAssociatedStorePackageName.setTag(null)
        setRootTag(view)
        // Id 1 is the callbackId that ClickCallback passes back to _internalCallbackOnClick.
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }
}
