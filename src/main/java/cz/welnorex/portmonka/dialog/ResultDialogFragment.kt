/*
 * Shows a result dialog whose image, title, message and button text come from navigation
 * arguments. The fragment copies those arguments into its view model on creation, widens the
 * dialog window once it is shown, and dismisses itself when the view model sends its close event.
 */
package cz.welnorex.portmonka.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import arch.view.BaseDialogFragment
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.databinding.DialogBinding

class ResultDialogFragment : BaseDialogFragment<DialogBinding, ResultDialogViewModel>(
    R.layout.dialog,
    ResultDialogViewModel::class
) {

    private val args: ResultDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists, so the view model already holds the content when the
        // layout binds to it.
        args.resultParams.run {
            viewModel.setDialogContent(
                imgResource,
                titleRes,
                messageRes,
                buttonTextRes
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is only sized in onStart, when the dialog has been created; it takes full
        // width and only the height its content needs.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so
        // dismiss is never called for a view that is gone.
        viewModel.closeDialogLiveEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
