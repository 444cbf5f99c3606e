/*
 * Shows the registration screen and connects its view model's one-shot events to UI reactions once
 * the view is created. onViewCreated first runs BaseFragment's setup, then attaches observers for
 * registration success, registration failure and URL requests, each built with this fragment.
 */
package cz.welnorex.portmonka.vratnepenize.account.registration

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import hc.LayoutIds
import registrationactions.OpenUrlObserver
import backpress.BackPressHandler as RegistrationBackPressedAction
import stores.ToastObserver as RegistrationFailObserver
import registrationactions.RegistrationSuccessObserver
import cz.welnorex.portmonka.core.BaseFragment
import uc.FragmentRegistrationVratnePenizeBinding

class RegistrationFragment : BaseFragment<FragmentRegistrationVratnePenizeBinding, RegistrationVM>(LayoutIds.fragment_registration_vratne_penize, RegistrationVM::class) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer pairs one SingleLiveEvent from RegistrationVM with its handler;
        // handleRegistrationResult and the two open methods set those events.
        observe(viewModel.registrationSuccessfulEvent, RegistrationSuccessObserver(this))
        observe(viewModel.registerFailLiveEvent, RegistrationFailObserver(this))
        observe(viewModel.openUrlLiveEvent, OpenUrlObserver(this))

        // Back presses go to RegistrationBackPressedAction. Tied to the view lifecycle owner, the
        // callback is removed when the view is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(owner = viewLifecycleOwner, onBackPressed = RegistrationBackPressedAction(this))

    }
}
