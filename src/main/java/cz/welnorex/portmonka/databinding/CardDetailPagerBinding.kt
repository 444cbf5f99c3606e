/*
 * Binds the card detail pager's barcode text and offer count. The barcodeParams setter invalidates
 * the binding so that bindViews writes the text again. The count and the barcode's visibility are
 * set directly by their own calls, not through bindViews.
 */
package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout card_detail_pager: the card's barcode (shown where the card has one) and the
 * count of its offers.
 */
class CardDetailPagerBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textBarcode: TextView = root.requireViewById<TextView>(R.id.textBarcode)
    val textPromoCount: TextView = root.requireViewById<TextView>(R.id.textPromoCount)

    var barcodeParams: String? = null
        set(value) {
            field = value
            invalidateAll()
        }

    fun bindPromoCount(count: Int?) {
        setText(textPromoCount, count?.toString())
        // A null count hides the view, while zero still shows as "0".
        textPromoCount.visibility = if (count == null) View.GONE else View.VISIBLE
    }

    fun isBarcodeAvailable(available: Boolean) {
        textBarcode.visibility = if (available) View.VISIBLE else View.GONE
    }

    override fun bindViews() = setText(textBarcode, barcodeParams)
}
