/*
 * Shows a card's barcode in a dialog. The card id from the navigation arguments goes to the view
 * model, and the view model's barcode stream is bound into the layout. After the first layout
 * pass, the dialog is widened to the display width less two side margins. Two view-model calls are
 * paired with pause and resume, and each receives the view model's own coroutine scope.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import arch.view.BaseDialogFragment
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.databinding.BarcodeDetailBinding

class BarcodeDetailFragment :
    BaseDialogFragment<BarcodeDetailBinding, BarcodeDetailVM>(R.layout.barcode_detail, BarcodeDetailVM::class) {

    val args by navArgs<BarcodeDetailArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before the dialog is built in onCreateDialog, or it has no
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, 2132083004)
    }

    override fun onPause() {
        // This runs before super.onPause, mirroring onResume, where the matching call runs after
        // super.onResume.
        viewModel.t(viewModel.viewModelScope)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.z(viewModel.viewModelScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.O(args.cardId)

        binding.imgCross.setOnClickListener { dismiss() }

        // Once laid out, stretch the dialog to the screen width minus the side margins
        val globalLayoutListener = object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val size = Point().also { requireActivity().windowManager.defaultDisplay.getSize(it) }
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    val sideMargin = requireContext().resources.getDimension(R.dimen.barcode_details_side_margin).toInt()
                    // For example, a 1080 px wide display with a side margin that converts to 16
                    // px gives 1080 - 32 = 1048 px; getDimension returns a float, which toInt
                    // truncates.
                    width = size.x - (sideMargin * 2)
                }
                // Removing the listener after the first pass means the width is set once, and
                // reassigning layoutParams cannot retrigger the listener in a loop.
                binding.imgBarcode.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        binding.imgBarcode.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        observe(viewModel.y()) { binding.barcode = it }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
