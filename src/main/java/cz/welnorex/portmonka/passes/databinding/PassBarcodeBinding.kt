/*
 * Binds a PassItem's barcode to a ConstraintLayout holding a barcode image and an alt-text label.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the lock. It then reads the barcode and expiry state and
 * uses ZXing to render the barcode message into a bitmap. Expiry decides the image alpha and
 * whether the label shows the expired string or the barcode's alt text. The root view is visible
 * only when the item has a barcode.
 */
package cz.welnorex.portmonka.passes.databinding

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import app.pass.item.PassItem
import app.pass.support.encode
import app.pass.support.sizeFor
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.ResourceStrings
import cz.welnorex.portmonka.passes.model.Barcode
import timber.log.Timber as Logger
import adapters.BindingAdapters
import java.util.Locale

/**
 * Slot 0 is the root layout, slot 1 the barcode image and slot 2 the alt-text label; the 0 passed
 * to the base means no observable fields are tracked.
 */
class PassBarcodeBinding private constructor(bindingComponent: DataBindingComponent?, root: View,
      bindings: Array<Any?>
) : BarcodeAndActionsBinding(bindingComponent, root, 0
      , bindings[1] as AppCompatImageView
      , bindings[2] as MaterialTextView
) {
   /**
    * Starts with every bit set, so the binding reports pending work before the first bind; bit 1
    * marks an item change and bit 2 a full invalidation.
    */
   private var mDirtyFlags: Long = -1

   private val mboundView0: ConstraintLayout

   constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
         ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))

   init {
      val imageBarcode = this.imageBarcode
      imageBarcode.tag = null
      val mboundView0 = bindings[0] as ConstraintLayout
      this.mboundView0 = mboundView0
      this.mboundView0.tag = null
      this.textAltBarcode.tag = null
      this.setRootTag(root)
      invalidateAll()
   }

   public override fun invalidateAll() {
      synchronized(this) {
         // Replaces the flags instead of OR-ing them; bit 2 alone passes the mask of 3 in
         // executeBindings, so the whole view rebinds.
         this.mDirtyFlags = 2
      }
      requestRebind()
   }

   public override fun hasPendingBindings(): Boolean {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true
         }
      }
      return false
   }

   /**
    * Returns true only for BR2.item; any other id is left unhandled.
    */
   public override fun setVariable(variableId: Int, variable: Any?): Boolean {
      var variableSet = true
      if (BR2.item == variableId) {
         setItem(variable as PassItem?)
      } else {
         variableSet = false
      }
      return variableSet
   }

   override fun setItem(Item: PassItem?) {
      mItem = Item
      synchronized(this) {
         // Set under the lock because executeBindings reads and clears the flags there; OR keeps
         // any pending invalidation bit.
         mDirtyFlags = mDirtyFlags or 1L
      }
      this.notifyPropertyChanged(BR2.item)
      super.requestRebind()
   }

   override fun onFieldChange(localFieldId: Int, fieldObject: Any?,
         fieldId: Int): Boolean {
      // No observable fields are registered, so a field change never triggers a rebind.
      return false
   }

   override fun executeBindings() {
      val backgroundImage: String?
      val hasBarcode: Boolean
      val expired: Boolean
      val hasBackground: Boolean
      var itemBarcode: Barcode? = null
      val value: String?

      val useThumbnail: Boolean
      var field2Visibility: Int
      var dirtyFlags = 0L
      synchronized(this) {
         // Taking and clearing the flags in one lock means a setItem that arrives during this pass
         // sets a fresh bit and causes another bind.
         dirtyFlags = mDirtyFlags
         mDirtyFlags = 0L
      }
      val item = mItem
      val dirtyFlagsB = dirtyFlags and 3L
      if (dirtyFlagsB != 0L) {
         var itemHasBarcode = false
         var item1BackgroundImage: String? = null
         var item1Expired = false
         if (item != null) {
            itemBarcode = item.barcode
            item1Expired = item.isExpired()
         }
         if (dirtyFlagsB != 0L) {
            dirtyFlags = if (item1Expired) {
               dirtyFlags or 0x20L
            } else {
               dirtyFlags or 0x10L
            }
         }
         if (itemBarcode != null) {
            itemHasBarcode = true
         }
         if (itemBarcode != null) {
            item1BackgroundImage = itemBarcode.altText
         }
         hasBackground = item1BackgroundImage != null
         if (dirtyFlags and 0x3L != 0L) {
            dirtyFlags = if (hasBackground) {
               dirtyFlags or 8L
            } else {
               dirtyFlags or 4L
            }
         }
         hasBarcode = itemHasBarcode
         backgroundImage = item1BackgroundImage
         expired = item1Expired
      }
      else {
         expired = false
         hasBarcode = false
         hasBackground = false
         backgroundImage = null
      }
      val dirtyFlagsE = dirtyFlags and 3L
      if (dirtyFlagsE != 0L) {
         // Equivalent to hasBackground || expired: the label shows when there is alt text or when
         // the pass is expired.
         val useThumbnail1 = if (hasBackground) {
            hasBackground
         } else {
            expired
         }

         useThumbnail = useThumbnail1
         // Expiry wins: an expired pass with alt text "A1" shows the expired label, while a
         // current pass with null alt text gets null text and a hidden label.
         value = if (expired) this.textAltBarcode.resources.getString(ResourceStrings.pass_expired_label) else backgroundImage
         val layoutHeight: Int
         if (expired) {
            layoutHeight = ResourceDimens.barcode_alpha_expired
         } else {
            layoutHeight = ResourceDimens.barcode_alpha_default
         }
         // The alpha is applied whenever the item changes, even if no barcode bitmap is drawn.
         val backgroundAlpha = ResourcesCompat.getFloat(this.imageBarcode.getContext().getResources(), layoutHeight)
         this.imageBarcode.setAlpha(backgroundAlpha)
      } else {
         useThumbnail = false
         value = null
      }

      if (dirtyFlagsE != 0L) {
         if (itemBarcode == null) {
            field2Visibility = View.INVISIBLE
         } else {
            field2Visibility = View.VISIBLE
         }
         imageBarcode.visibility = field2Visibility

         if (itemBarcode != null) {
            var barcodeBitmap: Bitmap? = null

            val message: String = itemBarcode.message
            val formatString: String? = itemBarcode.format

            // PDF417 matches on "417" anywhere in the name. CODE128 and AZTEC match anywhere in the uppercased name.
            // For example, "PKBarcodeFormatCode128" holds "CODE128" and maps to CODE_128. A null or unmatched
            // format falls back to QR_CODE.
            val format: BarcodeFormat = if (formatString != null) {
               when {
                  formatString.contains("417") -> BarcodeFormat.PDF_417

                  formatString.uppercase(Locale.ENGLISH).contains("CODE128") -> BarcodeFormat.CODE_128

                  formatString.uppercase(Locale.ENGLISH).contains("AZTEC") -> BarcodeFormat.AZTEC

                  else -> BarcodeFormat.QR_CODE
               }
            } else {
               BarcodeFormat.QR_CODE
            }

            // An empty message skips encoding, so the null bitmap set below clears any previous
            // image.
            if (!message.isEmpty()) {
               try {
                  val (width, height1) = sizeFor(format)
                  val result = encode(message, format, width, height1)
                  var h: Int = result.height
                  // linear codes come back one row high; stretch that row to a fifth of the width
                  val isLinear = h == 1
                  val w: Int = result.width
                  if (isLinear) {
                     // A width of 300 gives 60 rows, each copying row 0; a width under 5 gives 0
                     // rows, and the resulting IllegalArgumentException from createBitmap is
                     // caught below.
                     h = w / 5
                  }
                  val canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                  for (y in 0 until h) {
                     for (x in 0 until w) {
                        // Set modules get color 0 and unset modules get 0xFFFFFF; RGB_565 stores
                        // no alpha channel.
                        canvasBitmap.setPixel(x, y, if (result.get(x, if (isLinear) 0 else y)) 0 else 0xFFFFFF)
                     }
                  }

                  barcodeBitmap = canvasBitmap

               } catch (e: WriterException) {
                  // Each of these three failures is logged and leaves barcodeBitmap null, so the
                  // image is cleared and the bind carries on.
                  Logger.e(e)
               } catch (e: IllegalArgumentException) {
                  Logger.e(e)
               } catch (e: ArrayIndexOutOfBoundsException){
                  Logger.e(e)
               }
            }

            imageBarcode.setImageBitmap(barcodeBitmap)
         }
         // The whole root hides when the item has no barcode, whatever its expiry.
         BindingAdapters.setVisible(this.mboundView0, hasBarcode)
         TextViewBindingAdapter.setText(this.textAltBarcode, value)
         BindingAdapters.setVisible(this.textAltBarcode, useThumbnail)
      }
   }

   companion object {

      private val sIncludes: ViewDataBinding.IncludedLayouts? = null
      private val sViewsWithIds: SparseIntArray? = null
   }
}
