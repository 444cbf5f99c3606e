package cz.welnorex.portmonka.vratnepenize.dialog.info

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import arch.view.BaseDialogFragment
import cz.welnorex.portmonka.vratnepenize.R
import uc.FragmentDialogInfoBinding as InfoDialogBinding
import navargs.InfoDialogFragmentArgs
import navigation.safeNavigate

class InfoDialogFragment : BaseDialogFragment<InfoDialogBinding, InfoDialogVM>(R.layout.fragment_dialog_info, InfoDialogVM::class) {

    private val args by navArgs<InfoDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type comes from the navigation arguments, so it is set again after the fragment is
        // recreated.
        viewModel.setDialogType(args.dialogType)
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so the dialog spans the full screen
        // width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any close event dismisses the dialog; only the processed-request type also navigates.
        // The event carries no value (it is emitted as null).
        viewModel.closeDialogLiveEvent.observe(viewLifecycleOwner) { getResult: Any? ->
            dismiss()

            // A processed cashback request returns the user to the home screen
            if(args.dialogType == InfoDialogType.CASHBACK_REQUEST_PROCESSED) {
                findNavController().safeNavigate(R.id.action_infoDialog_to_homePagerFragment)
            }
        }
    }
}
