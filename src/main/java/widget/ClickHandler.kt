package widget

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import barcode.BarcodeLayoutBinding

internal class ClickHandler(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // kind decides how owner is cast; an owner of the wrong type throws ClassCastException.
        when (kind) {
            // Scrolls back by one widget width.
            0 -> with(owner as StoriesView) { recycler.smoothScrollBy(-width, 0)  }
            1 -> Navigation.c(owner as NavDirections, view)
            else -> with(owner as BarcodeLayoutBinding) { cancel() }
        }
    }
}
