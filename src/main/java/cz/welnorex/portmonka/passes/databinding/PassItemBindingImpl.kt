/*
 * Binds one pass card: a pass item sets the card colour, the background and thumbnail images, the
 * primary label and value, and the included header and barcode/actions layouts. A
 * FrontPageViewModel supplies the secondary and auxiliary field lists, which are shown in two
 * RecyclerViews. Setters and change callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The two observable lists are watched through registration slots 0 and 3, and
 * the included bindings are invalidated, given the lifecycle owner and executed together with this
 * one.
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
import app.pass.item.FieldItem
import app.pass.item.PassItem
import app.pass.support.PassImageNames
import arch.view.TopCropImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.R
import cz.welnorex.portmonka.passes.binding.BlurredImageLoadFunction
import cz.welnorex.portmonka.passes.binding.ImageFileLoadReference
import cz.welnorex.portmonka.passes.binding.applyFlexboxLayout
import cz.welnorex.portmonka.passes.binding.bindFieldValueText
import cz.welnorex.portmonka.passes.binding.bindTextAlignment
import cz.welnorex.portmonka.passes.binding.bindTextColor
import cz.welnorex.portmonka.passes.binding.loadFirstAvailableImage
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import adapters.ListBindingAdapter

class PassItemBindingImpl : PassSummaryBinding
{
	// Dirty bits: 1 secondary fields, 2 header, 4 barcode/actions, 8 auxiliary fields, 16 item, 32 vm, 64 all
	private var mDirtyFlags: Long = -1
	// Root card at binding index 0; its background colour comes from the item.
	private val boundCardView: MaterialCardView
	// View at index 1, the parent under which the header and barcode/actions layouts are included.
	private val boundLayout: ConstraintLayout
	
	// Maps the 12 views of the layout, indices 0 to 11 as declared in sIncludes and sViewsWithIds,
	// into an array and hands it to the private constructor.
	constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds)) {
	}
	
	// The 4 given to super is the number of observable slots used by updateRegistration. Each
	// array index must match the position declared in the companion, or the casts fail.
	private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view, 4,
		bindings[11] as Barrier, bindings[10] as Guideline, bindings[2] as TopCropImageView,
		bindings[5] as AppCompatImageView, bindings[9] as BarcodeAndActionsBinding, bindings[8] as PassHeaderBinding,
		bindings[6] as RecyclerView, bindings[7] as RecyclerView,
		bindings[3] as MaterialTextView, bindings[4] as MaterialTextView) {
	    // Clears the tags the mapping step read, then tags the root with this binding and
	    // schedules a full first bind.
	    this.imageBackground.setTag(null)
        this.imageThumbnail.setTag(null)
        // Makes the included header and barcode/actions bindings children of this one.
        setContainedBinding(this.layoutBarcodeAndActions)
        setContainedBinding(this.layoutHeader)
        this.boundCardView = bindings[0] as MaterialCardView
        boundCardView.setTag(null)
		this.boundLayout = bindings[1] as ConstraintLayout
		boundLayout.setTag(null)
	    this.recyclerAuxiliary.setTag(null)
        this.recyclerSecondary.setTag(null)
        this.textPrimaryLabel.setTag(null)
        this.textPrimaryValue.setTag(null)
        setRootTag(view)
        invalidateAll()
	}
	
	// True if this binding or either included binding still has work; only this binding's own
	// flags are read under the lock.
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		if (this.layoutHeader.hasPendingBindings()) {
			return true
		}
		if (this.layoutBarcodeAndActions.hasPendingBindings()) {
			return true
		}
		return false
	}
	
	override fun invalidateAll() {
		// Assigns rather than ORs: 64 alone satisfies every mask tested in executeBindings, so any
		// other bits would add nothing.
		synchronized(this) { mDirtyFlags = 64L }
		this.layoutHeader.invalidateAll()
		this.layoutBarcodeAndActions.invalidateAll()
		requestRebind()
	}
	
	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		super.setLifecycleOwner(lifecycleOwner)
		this.layoutHeader.setLifecycleOwner(lifecycleOwner)
		this.layoutBarcodeAndActions.setLifecycleOwner(lifecycleOwner)
	}
	
	// Returns false for ids this layout does not use. The item branch does inline what setVm does
	// for the view model: set bit 16 or 32, notify, then request a rebind.
	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (BR2.item == variableId) {
			this.mItem = variable as PassItem?
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 16L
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
	
	fun setVm(vm: FrontPageViewModel?) {
		this.mVm = vm
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 32L
		}
		notifyPropertyChanged(BR2.vm)
		super.requestRebind()
	}
	
	// localFieldId matches the updateRegistration slots: 0 secondary list, 1 header, 2
	// barcode/actions, 3 auxiliary list. Only a whole-object change (BR2._all) marks anything
	// dirty; other field ids return false.
	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		val result: Boolean
		result = if (localFieldId == 0) {
			invalidateSecondaryItems(fieldId)
		} else if (localFieldId == 1) {
			invalidateHeader(fieldId)
		} else if (localFieldId == 2) {
			invalidateBarcodeActions(fieldId)
		} else if (localFieldId == 3) {
			if (fieldId == BR2._all) {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 8L
				}
				true
			} else {
				false
			}
		} else {
			false
		}
		return result
	}
	
	// Marks bit 1 and returns true only when the whole secondary list changed. The header and
	// barcode helpers below do the same for bits 2 and 4.
	fun invalidateSecondaryItems(id: Int): Boolean {
		if (id == BR2._all) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 1L
			}
			return true
		}
		return false
	}
	
	fun invalidateHeader(id: Int): Boolean {
		if (id == BR2._all) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 2L
			}
			return true
		}
		return false
	}
	
	fun invalidateBarcodeActions(id: Int): Boolean {
		if (id == BR2._all) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 4L
			}
			return true
		}
		return false
	}
	
	public override fun executeBindings() {
		var dirtyFlags: Long
        // Snapshot and clear the flags together, so a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item: PassItem? = this.mItem
        val vm: FrontPageViewModel? = this.mVm
        var layoutId = 0
        var directoryPath: String? = null
        var backgroundColor = 0
        var primaryField: FieldItem? = null
        var textAlignment: TextAlignment? = null
        var primaryLabel: String? = null
        var labelTextColor = 0
        var valueTextColor = 0
        // 80 means item (16) or all (64). With a null item every local stays 0 or null, so the
        // views below are still written and the card colour becomes 0.
        if (dirtyFlags and 80L != 0L) {
            if (item != null) {
                directoryPath = item.fileDirectoryId
                backgroundColor = item.backgroundColor
                primaryField = item.getPrimaryField(0)
            }
            if (primaryField != null) {
                textAlignment = primaryField.textAlignment
                primaryLabel = primaryField.label
                labelTextColor = primaryField.labelTextColor
                valueTextColor = primaryField.valueTextColor
            }
        }
        var secondaryItems: ObservableArrayList<FieldItem>? = null
        var auxiliaryItems: ObservableArrayList<FieldItem>? = null
        // 105 covers secondary (1), auxiliary (8), vm (32) and all (64); 97 leaves out auxiliary
        // and 104 leaves out secondary. Example: an auxiliary list change gives flags 8, so only
        // the auxiliary list is re-read and re-bound, while a new vm gives 32 and re-binds both.
        if (dirtyFlags and 105L != 0L) {
            layoutId = R.layout.item_field_pair
            if (dirtyFlags and 97L != 0L) {
                secondaryItems = if (vm != null) vm.secondaryFields else null
                // Moves the slot 0 listener to the current list so its changes come back through
                // onFieldChange; without a vm the list is null.
                updateRegistration(0, secondaryItems)
            }
            if (dirtyFlags and 104L != 0L) {
                auxiliaryItems = if (vm != null) vm.auxiliaryFields else null
                updateRegistration(3, auxiliaryItems)
            }
        }
        if (dirtyFlags and 80L != 0L) {
            // Both images are looked up under the item's file directory; the background image goes
            // through the blur loader.
            loadFirstAvailableImage(this.imageBackground, directoryPath, PassImageNames.background, BlurredImageLoadFunction(this.imageBackground))
            loadFirstAvailableImage(this.imageThumbnail, directoryPath, PassImageNames.thumbnail, ImageFileLoadReference(this.imageThumbnail))
            this.layoutBarcodeAndActions.setItem(item)
            this.layoutHeader.setItem(item)
            this.boundCardView.setCardBackgroundColor(backgroundColor)
            TextViewBindingAdapter.setText(this.textPrimaryLabel, primaryLabel)
            bindTextColor(this.textPrimaryLabel, labelTextColor)
            bindTextAlignment(this.textPrimaryLabel, textAlignment, null)
            bindFieldValueText(this.textPrimaryValue, primaryField)
            bindTextColor(this.textPrimaryValue, valueTextColor)
            bindTextAlignment(this.textPrimaryValue, textAlignment, null)
        }
        // Runs only on a full invalidation, such as the one the constructor requests.
        if (dirtyFlags and 64L != 0L) {
            applyFlexboxLayout(this.recyclerAuxiliary)
            applyFlexboxLayout(this.recyclerSecondary)
        }
        // layoutId is set here because every bit in mask 104 is also in 105, the mask that
        // assigned it above.
        if (dirtyFlags and 104L != 0L) {
            ListBindingAdapter.setItems(this.recyclerAuxiliary, auxiliaryItems, layoutId)
        }
        if (dirtyFlags and 97L != 0L) {
            ListBindingAdapter.setItems(this.recyclerSecondary, secondaryItems, layoutId)
        }
        // The included bindings run on every pass, whatever bits were set.
        executeBindingsOn(this.layoutHeader)
        executeBindingsOn(this.layoutBarcodeAndActions)
	}
	
	companion object {
		/**
		 * 12 is the total number of views in the layout. setIncludes places the two included
		 * layouts under view 1, at binding indices 8 and 9.
		 */
		private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)
		private val sViewsWithIds: SparseIntArray
		
		init {
			sIncludes.setIncludes(1, arrayOf("layout_header", "layout_barcode_and_actions"), intArrayOf(
		        8,
		        9
		    ), intArrayOf(R.layout.layout_header, R.layout.layout_barcode_and_actions))
			// Views that have ids but no expressions, kept at indices 10 and 11 for the
			// constructor's casts.
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.guidelineVertical, 10)
			sViewsWithIds.put(R.id.barrierEvent, 11)
		}
	}
}
