/*
 * Shows the front side of one pass and wires the screen to FrontPageViewModel. onCreateView
 * attaches the options menu, reads the "passId" argument and asks the model to load that pass.
 * onViewCreated observes the model's LiveData and one-shot events and turns them into dialogs,
 * analytics logging, navigation, leaving the screen, brightness changes and inflating the pass
 * layout. onResume and onPause forward to the model's brightness methods, so brightness is
 * adjusted only while the screen is resumed.
 */
package cz.welnorex.portmonka.passes.ui.fragment.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.StringResources
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.databinding.FrontFragmentBinding
import cz.welnorex.portmonka.passes.model.enums.ActionType
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogFragment
import app.view.base.BaseBindingFragment

/**
 * Fragment for displaying contents of the front page.
 */
class FrontPageFragment :
    BaseBindingFragment<FrontFragmentBinding, FrontPageViewModel>(
        ItemLayout.fragment_front_page,
        FrontPageViewModel::class
    ) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Tying the provider to viewLifecycleOwner with RESUMED adds the menu items only while the
        // view is resumed and removes them when the view is destroyed.
        requireActivity().addMenuProvider(
            FrontPageMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        // requireNotNull throws if the arguments or the "passId" key are missing; the key matches
        // the bundle PassesPageFragment passes when it navigates here.
        viewModel.loadPass(requireNotNull(arguments?.getString("passId")))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // currentType is the pass's current user type; it is handed back so the model can skip a
        // change to the type the pass already has.
        observe(viewModel.showTypeChooserDialog) { currentType ->
            // Item position is the index of the chosen ActionType
            AlertDialog.Builder(requireContext())
                .setItems(ActionType.values().map { it.name }.toTypedArray()) { dialogInterface, position ->
                    viewModel.changeActionType(currentType, position)
                    dialogInterface.dismiss()
                }
                .show()
        }
        observe(viewModel.logActionEvent) { (eventName, actionType) ->
            val event = if (eventName == "pk_pass_delete")
                FirebaseAnalyticEvent.PASS_FRONT_PAGE.value.clone {
                    put(
                        FirebaseParam.ACTION_TYPE.value,
                        AnalyticsUtils.fromActionType(actionType)
                    )
                }
            else {
                FirebaseAnalyticEvent.PASS_CATEGORIZE.value.clone {
                    put(
                        FirebaseParam.ACTION_TYPE.value,
                        AnalyticsUtils.fromActionType(actionType)
                    )
                }
            }
            logAnalyticsEvent(event)
        }
        observe(viewModel.logAnalyticsEvent) { analyticsEvent ->
            logAnalyticsEvent(analyticsEvent)
        }
        // The deleted pass can no longer be shown, so the fragment leaves by dispatching a back
        // press.
        observe(viewModel.passDeleted) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        observe(viewModel.showBackPage) {
            // The back page dialog gets the id of the currently loaded pass as its arguments.
            findNavController().navigate(
                ViewIds.action_frontPageFragment_to_backPageFragment,
                BackPageDialogFragment.createArguments(viewModel.pass.value!!.id)
            )
        }
        observe(viewModel.pass) {
            // This runs on every reload, so the title follows the latest logoText.
            requireActivity().title = it.logoText
            // The front is inflated once, with the layout of the pass's type; its binding then
            // gets the pass and the view model from this fragment's binding.
            binding.viewStubPass.viewStub?.let { viewStub ->
                viewStub.layoutResource = it.viewType.itemLayoutRes
                viewStub.inflate()
            }
        }
        // The event carries a function that is applied to the activity, so the model changes
        // brightness without holding an activity reference.
        observe(viewModel.adjustBrightnessEvent) {
            it(requireActivity())
        }
        observe(viewModel.showErrorMessageAndPopUp) {
            // On a load failure the user confirms the error and the screen is then left through a
            // back press.
            requireActivity().showOkAlertDialog(getString(StringResources.error_message_for_detail)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The model's own scope is passed, so the brightness work belongs to the model rather than
        // to the view.
        viewModel.onResumeBrightness(viewModel.viewModelScope)
    }

    override fun onPause() {
        // Brightness is restored before the base class pauses, mirroring onResume, which adjusts
        // it after super.
        viewModel.onPauseBrightness(viewModel.viewModelScope)
        super.onPause()
    }

    companion object
}
