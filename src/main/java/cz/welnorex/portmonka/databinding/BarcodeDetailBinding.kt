/*
 * Holds the barcode detail layout's two image views and a barcode bitmap. Setting the bitmap
 * invalidates the binding, and bindViews then puts that bitmap into imgBarcode.
 */
package cz.welnorex.portmonka.databinding

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout barcode_detail: the close cross and the barcode image, which shows barcode.
 */
class BarcodeDetailBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val imgCross: ImageView = root.requireViewById<ImageView>(R.id.imgCross)
    val imgBarcode: ImageView = root.requireViewById<ImageView>(R.id.imgBarcode)

    var barcode: Bitmap? = null
        set(value) {
            // The value is stored before invalidateAll, so the rebind it asks for reads the new
            // bitmap. A null bitmap leaves imgBarcode empty.
            field = value
            invalidateAll()
        }

    override fun bindViews() = imgBarcode.setImageBitmap(barcode)
}
