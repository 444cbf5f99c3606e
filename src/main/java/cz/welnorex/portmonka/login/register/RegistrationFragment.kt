/*
 * Registration screen set up like the login screen: navigation bars are hidden, the success, email
 * and error streams are bound to observers, and the terms text is bound. When the fragment
 * detaches while neither error nor success holds a value, it logs the login_leave_registration
 * event.
 */
package cz.welnorex.portmonka.login.register

import android.os.Bundle
import android.view.View
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.RegistrationBinding
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import cz.welnorex.portmonka.login.terms.TermsHelper
import terms.ContextResolver

class RegistrationFragment :
    BaseFragment<RegistrationBinding, CredentialsRegisterVM>(
        R.layout.registration,
        CredentialsRegisterVM::class
    ) {

    override val layoutConfig = LayoutConfig(
        withSideNavigation = false,
        withBottomNavigation = false,
    )

    override fun onDetach() {
        super.onDetach()
        // Both values still null means no attempt ended with a result, so the user left without
        // one. Any error or success suppresses the event.
        if (viewModel.error.value == null && viewModel.success.value == null) {
            logEvent(
                "login_leave_registration"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.success, RegistrationSuccessObserver(this))
        observeLiveData(viewModel.email, RegistrationEmailObserver(this))
        observeLiveData(viewModel.error, RegistrationErrorObserver(this))

        TermsHelper.bind(
            requireContext(),
            ContextResolver.resolve(requireContext()),
            RegistrationTermsObserver(this),
            binding.layoutTermAndConditions.textTermsLayout
        )
    }
}
