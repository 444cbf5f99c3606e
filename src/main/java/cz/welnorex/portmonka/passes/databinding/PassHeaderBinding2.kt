/*
 * Binds a PassItem to a pass header made of a logo image, logo text and three included field-pair
 * layouts. mDirtyFlags uses bit 8 for an item change, 0x10 for a full invalidation, and bits 1, 2
 * and 4 for changes reported by the three child bindings. When bit 8 or 0x10 is set,
 * executeBindings rebinds the logo and gives each child its header field and text-size options.
 * End margins are applied only on a full invalidation, and the children's pending bindings run on
 * every pass. Invalidation and the lifecycle owner are forwarded to all three children.
 */
package cz.welnorex.portmonka.passes.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textview.MaterialTextView
import app.pass.item.FieldItem
import app.pass.item.HeaderPosition
import app.pass.item.PassItem
import app.pass.item.TextSizeOptions
import app.pass.support.PassImageNames
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.binding.ImageFileLoadFunction
import cz.welnorex.portmonka.passes.binding.bindHeaderMarginEnd
import cz.welnorex.portmonka.passes.binding.bindTextColor
import cz.welnorex.portmonka.passes.binding.bindTextSpecificWidth
import cz.welnorex.portmonka.passes.binding.loadFirstAvailableImage

/**
 * Eight views are mapped: the header root at slot 0, logo image 1, logo text 2, field container 3,
 * included field bindings 4 to 6 and guideline 7. The 3 passed to the base matches local field ids
 * 0 to 2 in onFieldChange.
 */
class PassHeaderBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View,
      bindings: Array<Any?>
) : PassHeaderBinding(bindingComponent, root, 3
      , bindings[7] as Guideline
      , bindings[1] as AppCompatImageView
      , bindings[0] as ConstraintLayout
      , bindings[4] as ItemFieldBinding
      , bindings[5] as ItemFieldBinding
      , bindings[6] as ItemFieldBinding
      , bindings[3] as LinearLayout
      , bindings[2] as MaterialTextView
) {
   private var mDirtyFlags: Long = -1

   constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
         ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

   init {
      this.imageLogo.tag = null
      this.layoutHeader.tag = null
      // setContainedBinding makes each included binding's rebind requests go through this binding.
      this.setContainedBinding(this.layoutHeaderField1)
      this.setContainedBinding(this.layoutHeaderField2)
      this.setContainedBinding(this.layoutHeaderField3)
      this.layoutHeaderFields.tag = null
      this.textLogo.tag = null
      this.setRootTag(root)
      invalidateAll()
   }

   override fun invalidateAll() {
      synchronized(this) {
         // 0x10 passes both masks in executeBindings, so item-driven views and end margins all
         // rebind; the children are invalidated so their own views rebind too.
         mDirtyFlags = 0x10L
      }
      layoutHeaderField1.invalidateAll()
      layoutHeaderField2.invalidateAll()
      layoutHeaderField3.invalidateAll()
      requestRebind()
   }

   override fun setLifecycleOwner(owner: LifecycleOwner?) {
      super.setLifecycleOwner(owner)
      layoutHeaderField1.setLifecycleOwner(owner)
      layoutHeaderField2.setLifecycleOwner(owner)
      layoutHeaderField3.setLifecycleOwner(owner)
   }

   /**
    * Pending if this binding has any dirty bit or any of the three children still has pending
    * bindings.
    */
   override fun hasPendingBindings(): Boolean {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true
         }
      }
      if (this.layoutHeaderField1.hasPendingBindings()) {
         return true
      } else if (this.layoutHeaderField2.hasPendingBindings()) {
         return true
      }
      return if (this.layoutHeaderField3.hasPendingBindings()) {
         true
      } else {
         false
      }
   }

   override fun setVariable(variableId: Int, variable: Any?): Boolean {
      var variableSet = true
      if (BR2.item == variableId) {
         setItem(variable as PassItem?)
      } else {
         variableSet = false
      }
      return variableSet
   }

   override fun setItem(Item: PassItem?) {
      this.mItem = Item
      synchronized(this) {
         // Bit 8 lies inside the 0x18 mask, so an item change rebinds the logo and fields but
         // leaves the end margins alone.
         this.mDirtyFlags = this.mDirtyFlags or 8L
      }
      this.notifyPropertyChanged(BR2.item)
      super.requestRebind()
   }

   override fun onFieldChange(localFieldId: Int,
         fieldObject: Any?, fieldId: Int): Boolean {
      // Local ids 0, 1 and 2 route to the first, second and third child's handler; any other id
      // reports no change.
      when (localFieldId) {
         0 -> return onHeaderField1Changed(fieldId)
         1 -> return onHeaderField2Changed(fieldId)
         2 -> return onLayoutHeaderField3Changed(fieldObject, fieldId)
      }
      return false
   }

   fun onHeaderField1Changed(fieldId: Int): Boolean {
      // Only BR2._all counts; the bit it sets keeps hasPendingBindings true until the next
      // executeBindings clears it.
      if (fieldId == BR2._all) {
         synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
            return true
         }
      }
      return false
   }

   fun onHeaderField2Changed(fieldId: Int): Boolean {
      if (fieldId == BR2._all) {
         synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
            return true
         }
      }
      return false
   }

   private fun onLayoutHeaderField3Changed(layoutHeaderField3: Any?, fieldId: Int): Boolean {
      if (fieldId == BR2._all) {
         synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
            return true
         }
      }
      return false
   }

   override fun executeBindings() {
      var dirtyFlags = 0L
      val fileDirectoryId: String?
      var textSizeOptionsLast: TextSizeOptions? = null
      val headerFieldMiddle: FieldItem?
      val logoText: String?
      var textSizeOptionsFirst: TextSizeOptions? = null
      var headerFieldLast: FieldItem? = null
      val headerField: FieldItem?
      var textSizeOptionsMiddle: TextSizeOptions? = null
      var logoTextColor = 0
      var headerFieldFirst: FieldItem? = null
      synchronized(this) {
         dirtyFlags = mDirtyFlags
         mDirtyFlags = 0L
      }
      val item = mItem

      // Combines the item bit 8 with the invalidation bit 0x10.
      val dirtyFlagsA = dirtyFlags and 0x18L
      if (dirtyFlagsA != 0L) {
         if (item != null) {
            // read field.textSizeOptions
            textSizeOptionsLast = item.getTextSizeOptions(HeaderPosition.LAST)
            // read Item.fileDirectoryId
            fileDirectoryId = item.fileDirectoryId
            headerFieldLast = item.getHeaderFieldAt(HeaderPosition.LAST)
            // read Item.headerFieldMiddle
            headerFieldMiddle = item.getHeaderFieldAt(HeaderPosition.MIDDLE)
            // read Item.logoText
            logoText = item.logoText
            // read Item.headerField
            headerField = item.headerField
            // read field.textSizeOptions
            textSizeOptionsMiddle = item.getTextSizeOptions(HeaderPosition.MIDDLE)
            // read field.textSizeOptions
            textSizeOptionsFirst = item.getTextSizeOptions(HeaderPosition.FIRST)
            headerFieldFirst = item.getHeaderFieldAt(HeaderPosition.FIRST)
         } else {
            // With no item, every header field and size option stays null, so each child is bound
            // to null and the logo text is cleared.
            headerFieldMiddle = null
            logoText = null
            headerField = null
            fileDirectoryId = null
         }

         if (headerField != null) {
            // read Item.logoTextColor
            logoTextColor = headerField.valueTextColor
         } else {
            logoTextColor = 0
         }
      }
      else{
         headerFieldMiddle = null
         logoText = null
         headerField = null
         fileDirectoryId = null
         logoTextColor = 0
      }

      if (dirtyFlagsA != 0L) {
         // Passes the item's file directory and the logo image names to loadFirstAvailableImage,
         // with a load function tied to imageLogo.
         loadFirstAvailableImage(this.imageLogo, fileDirectoryId, PassImageNames.logo, ImageFileLoadFunction(imageLogo))

         // The order is reversed: the first included layout gets the LAST header field and the
         // third gets FIRST, and each child's width follows its own position's size options.
         layoutHeaderField1.setItem(headerFieldLast)
         bindTextSpecificWidth(layoutHeaderField1.root, textSizeOptionsLast)

         layoutHeaderField2.setItem(headerFieldMiddle)
         bindTextSpecificWidth(layoutHeaderField2.root, textSizeOptionsMiddle)

         layoutHeaderField3.setItem(headerFieldFirst)
         bindTextSpecificWidth(layoutHeaderField3.root, textSizeOptionsFirst)


         TextViewBindingAdapter.setText(this.textLogo, logoText)
         // Uses the header field's valueTextColor, or 0 when the item has no header field.
         bindTextColor(this.textLogo, logoTextColor)
      }

      // The margins depend only on fixed positions, not on the item, so they are set just on full
      // invalidation.
      if (dirtyFlags and 0x10L != 0L) {
          bindHeaderMarginEnd(layoutHeaderField1.root, HeaderPosition.LAST)
          bindHeaderMarginEnd(layoutHeaderField2.root, HeaderPosition.MIDDLE)
          bindHeaderMarginEnd(layoutHeaderField3.root, HeaderPosition.FIRST)
      }

      // Runs after the children's items were set above, so each child renders its new field in the
      // same pass.
      executeBindingsOn(layoutHeaderField1);
      executeBindingsOn(layoutHeaderField2);
      executeBindingsOn(layoutHeaderField3);
   }

   companion object {
      private val sIncludes: ViewDataBinding.IncludedLayouts
      private val sViewsWithIds: SparseIntArray?

      init {
         // Slot 3, the field container, includes three item_field_pair_header layouts at slots 4,
         // 5 and 6.
         sIncludes = ViewDataBinding.IncludedLayouts(8)
         sIncludes.setIncludes(3, arrayOf("item_field_pair_header", "item_field_pair_header", "item_field_pair_header")
               , intArrayOf(4, 5, 6)
               , intArrayOf(ItemLayout.item_field_pair_header, ItemLayout.item_field_pair_header, ItemLayout.item_field_pair_header))

         sViewsWithIds = SparseIntArray()
         // The guideline has no binding expression, so it is located by id and placed in slot 7.
         sViewsWithIds.put(ViewIds.guidelineLogo, 7)
      }
   }
}
