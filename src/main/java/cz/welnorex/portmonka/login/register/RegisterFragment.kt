/*
 * Runs the registration screen on top of CredentialsRegisterVM, filling its term list from the
 * current context and attaching observers to its registration success, registration failure and
 * social login success events. It also observes a "termsAccepted" value in this back-stack entry's
 * saved state. When the fragment detaches, it logs that the user left registration unless one of
 * the success events holds a value.
 */
package cz.welnorex.portmonka.login.register

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.core.BaseFragment as BaseVMFragment
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.databinding.RegisterBinding
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import cz.welnorex.portmonka.login.register.RegistrationErrorObserver as RegisterFailObserver
import cz.welnorex.portmonka.login.register.RegistrationSuccessObserver as RegistrationSuccessfulObserver
import cz.welnorex.portmonka.login.register.RegistrationSuccessObserver as SocialLoginSuccessfulObserver
import terms.ContextResolver
import cz.welnorex.portmonka.core.LayoutConfig

class RegisterFragment : BaseVMFragment<RegisterBinding, CredentialsRegisterVM>(R.layout.fragment_register, CredentialsRegisterVM::class) {

    override val layoutConfig: LayoutConfig = LayoutConfig(false, false)

    override fun onDetach() {
        super.onDetach()
        // The current values of both success events are read, so once registration or social login
        // has succeeded the leave event is not logged.
        if (viewModel.socialLoginSuccessfulEvent.value == null && viewModel.registrationSuccessfulEvent.value == null) {
            logEvent("login_leave_registration")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val terms = ContextResolver.resolve(requireContext())
        // The terms are appended to the list already held by the view model and are not cleared
        // first, so every call here adds another copy.
        viewModel.termList().addAll(terms)
        showMessage(viewModel.registrationSuccessfulEvent, RegistrationSuccessfulObserver(this))
        showMessage(viewModel.registerFailLiveEvent, RegisterFailObserver(this))
        showMessage(viewModel.socialLoginSuccessfulEvent, SocialLoginSuccessfulObserver(this))
        // Each step is null-safe; if there is no current back-stack entry or saved-state handle,
        // no terms observer is attached.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("termsAccepted")?.let {
            showMessage(it, TermsAcceptedObserver(this))
        }
    }
}
