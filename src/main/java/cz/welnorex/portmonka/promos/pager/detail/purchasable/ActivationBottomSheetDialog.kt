/*
 * Shows the result of a promo activation as a bottom sheet. The activation state from the
 * navigation arguments supplies the header, title, state, detail and feedback texts, resolved
 * through StateTextResolver, as well as the icon. The sheet opens fully expanded and stretched to
 * full height. Only the SUCCESS state shows the top separator and the detail text, and the OK
 * button dismisses the sheet.
 */
package cz.welnorex.portmonka.promos.pager.detail.purchasable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.databinding.ActivationBottomSheetBinding
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import text.StateTextResolver

class ActivationBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ActivationBottomSheetBinding

    private val args by navArgs<ActivationArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be applied before the dialog is created, or
        // it has no effect.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and no attaching, so the fragment attaches the returned root
        // itself.
        binding = ActivationBottomSheetBinding.inflate(inflater, null, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretch the sheet's container to the full height
        (requireView().parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog as BottomSheetDialog
        // With fit-to-contents off and the collapsed state skipped, the sheet starts expanded, and
        // dragging it down hides it instead of stopping at a peek height.
        with(dialog.behavior) {
            isFitToContents = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        val context = requireContext()
        val state = args.activation.state
        binding.textActivationHeader.text = StateTextResolver.resolve(context, state.getHeaderRes())
        binding.textActivationTitle.text = StateTextResolver.resolve(context, state.getTitleRes())
        binding.textActivationState.text = StateTextResolver.resolve(context, state.getStateTextRes())
        binding.textActivationDetail.text = StateTextResolver.resolve(context, state.getDetailTextRes())
        binding.textActivationFeedback.text = StateTextResolver.resolve(context, state.getFeedbackTextRes())
        binding.imageIcon.setImageResource(state.getIconRes())
        // Any state other than SUCCESS hides both the separator and the detail text.
        val isSuccess = state == ActivationState.SUCCESS
        binding.viewSeparatorTop.visibility = when (isSuccess) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.textActivationDetail.visibility = when (isSuccess) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }
}
