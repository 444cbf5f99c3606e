package cz.welnorex.portmonka.login.register

import android.os.Bundle
import android.view.View
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.RegistrationBinding
import cz.welnorex.portmonka.login.base.BaseLoginFragment
import cz.welnorex.portmonka.login.terms.TermsHelper

class RegistrationFragment :
    BaseLoginFragment<RegistrationBinding, RegistrationViewModel>(
        R.layout.registration,
        RegistrationViewModel::class
    ) {

    override val layoutConfig = LayoutConfig(
        withSideNavigation = false,
        withBottomNavigation = false,
    )

    override fun onDetach() {
        super.onDetach()
        // Tracked only when neither an error nor a success was posted, meaning the user left
        // without a registration outcome.
        if (viewModel.error.value == null && viewModel.success.value == null) {
            trackScreen(
                screenName = "login_leave_registration"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.success, RegistrationSuccessObserver(this))
        observeLiveData(viewModel.email, RegistrationEmailObserver(this))
        observeLiveData(viewModel.error, RegistrationErrorObserver(this))

        // Same terms binding as the login screen, with its own observer.
        TermsHelper.bind(
            requireContext(),
            TermsHelper.getTerms(requireContext()),
            RegistrationTermsObserver(this),
            binding.layoutTermAndConditions.textTermsLayout
        )
    }
}
