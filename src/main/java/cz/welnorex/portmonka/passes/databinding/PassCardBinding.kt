/*
 * Binds a pass item to a card: a blurred background image, the content colour and a loading
 * indicator come from the item, the item is passed on to an included header binding, and card
 * clicks go to the page view model. Setters OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, updates only the views whose inputs
 * changed, then runs the header's own pending bindings. The vm is read only when a click arrives,
 * so setting it alone changes no view.
 */
package cz.welnorex.portmonka.passes.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.binding.BlurredImageLoadFunction
import cz.welnorex.portmonka.passes.binding.loadFirstAvailableImage
import cz.welnorex.portmonka.passes.generated.callback.ClickCallback
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel
import app.pass.support.PassImageNames
import app.pass.item.PassItem

class PassCardBinding : PageHeaderBinding, ClickCallback.ClickHandler {

    /**
     * Built with this binding as ClickHandler and id 1, the one id _internalCallbackOnClick
     * handles; it is attached to cardView only on a full rebind.
     */
    @Nullable
    private val callback16: android.view.View.OnClickListener
    // Dirty bits: 0x1 layoutHeader, 0x2 item, 0x4 vm, 0x8 full rebind
    private var dirtyFlags: Long = -1L
    @NonNull
    private val cardView: com.google.android.material.card.MaterialCardView
    @NonNull
    private val contentLayout: androidx.constraintlayout.widget.ConstraintLayout

    public constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)) {
    }
    /**
     * The 1 passed to super is the count of observed local fields; the only one is layoutHeader,
     * which is id 0 in onFieldChange.
     */
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<Any?>) : super(bindingComponent, root, 1
        , bindings[2] as arch.view.TopCropImageView
        , bindings[4] as cz.welnorex.portmonka.passes.databinding.PassHeaderBinding
        , bindings[3] as androidx.appcompat.widget.LinearLayoutCompat
        ) {
        this.imageCollapsedBackground.setTag(null)
        setContainedBinding(this.layoutHeader)
        this.cardView = bindings[0] as com.google.android.material.card.MaterialCardView
        this.cardView.setTag(null)
        this.contentLayout = bindings[1] as androidx.constraintlayout.widget.ConstraintLayout
        this.contentLayout.setTag(null)
        this.progressHeaderLayout.setTag(null)
        setRootTag(root)
        // listeners
        callback16 = cz.welnorex.portmonka.passes.generated.callback.ClickCallback(this, 1)
        // Starts from a full rebind, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll()
    }

    /**
     * Assigns 0x8 rather than ORing it, because that bit alone passes every mask tested in
     * executeBindings; the header is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L
        }
        layoutHeader.invalidateAll()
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
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?)  : Boolean {
        val item = BR2.item
        if (item == variableId) {
            mItem = variable as PassItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(item)
            super.requestRebind()
            return true
        }
        if (BR2.vm == variableId) {
            setVm(variable as PassesPageViewModel?)
            return true
        }
        return false
    }

    /**
     * Sets 0x4, which no block in executeBindings tests, so the new vm only takes effect at the
     * next click.
     */
    fun setVm(Vm: PassesPageViewModel?) {
        this.mVm = Vm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(cz.welnorex.portmonka.passes.BR2.vm)
        super.requestRebind()
    }

    /**
     * Only the header binding is observed, as field 0. A BR2._all change sets 0x1, which only lets
     * the rebind rerun the header's pending bindings, and any other field id is left unhandled.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        `object` as PassHeaderBinding?
        if (fieldId == cz.welnorex.portmonka.passes.BR2._all) {
            synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        layoutHeader.setLifecycleOwner(owner)
    }

    public override fun executeBindings() {
        var longitude0: Long
        var name0: String? = null
        var item__backgroundColor0_backgroundColor = 0
        var item__visibilityState: PassVisibilityState? = null
        var visibilityStateLOADING = false
        // Reading and clearing in one locked step keeps any bits set by another thread during this
        // pass for the next one.
        synchronized(this) {
            // Read and clear dirty flags
            longitude0 = dirtyFlags
            dirtyFlags = 0x0L
        }
        val localItem: PassItem? = mItem
        // 0xa is item (0x2) or full rebind (0x8). After setVariable(item) the flags are 0x2: 0x2
        // and 0xa is nonzero, so this block runs, but 0x2 and 0x8 is 0, so the listener is not
        // reattached.
        if ((longitude0 and 0xaL) != 0L) {
            // A null item keeps the defaults: colour 0, a null directory id and a null state, so
            // LOADING is false and the progress layout is hidden.
            if (localItem != null) {
                item__backgroundColor0_backgroundColor = localItem.backgroundColor
                item__visibilityState = localItem.visibilityState
                name0 = localItem.fileDirectoryId
            }
            visibilityStateLOADING = item__visibilityState == PassVisibilityState.LOADING
        }
        if ((longitude0 and 0xaL) != 0L) {
            loadFirstAvailableImage(imageCollapsedBackground, name0, PassImageNames.background, BlurredImageLoadFunction(imageCollapsedBackground))
            layoutHeader.setItem(localItem)
            contentLayout.setBackgroundColor(item__backgroundColor0_backgroundColor)
            BindingAdapters.setVisible(progressHeaderLayout, visibilityStateLOADING)
        }
        if ((longitude0 and 0x8L) != 0L) {
            cardView.setOnClickListener(callback16)
        }
        // Runs after setItem above, so the header shows the new item in this same pass.
        ViewDataBinding.executeBindingsOn(layoutHeader)
    }

    /**
     * Only one callback (id 1) exists, so sourceId is not checked. Without a vm the click is
     * dropped. The view model's parameter is not null, so a click before the item is bound fails
     * there, as the generated Java does.
     */
    public override fun _internalCallbackOnClick(sourceId: Int) {
        var localVm: cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel? = mVm
        var localItem: PassItem? = mItem
        if (localVm != null) {
            localVm.onPassItemClicked(localItem!!)
        }
    }

    companion object {
        /**
         * Sized for this layout's 5 views; contentLayout, at index 1, includes layout_header
         * mapped to binding index 4.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds: SparseIntArray? = null

        init {
            sIncludes.setIncludes(1, arrayOf("layout_header"), intArrayOf(4), intArrayOf(ItemLayout.layout_header))
        }
    }
}
