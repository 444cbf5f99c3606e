package cz.welnorex.portmonka.login.main

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.LoginFragmentBinding
import cz.welnorex.portmonka.extensions.BackPressedHandler
import cz.welnorex.portmonka.login.base.BaseLoginFragment
import cz.welnorex.portmonka.login.terms.TermsHelper
import navigation.setBackResult

class LoginFragment :
    BaseLoginFragment<LoginFragmentBinding, LoginViewModel>(
        R.layout.login_fragment, LoginViewModel::class,
    ) {

    override val layoutConfig = LayoutConfig(
        withSideNavigation = false,
        withBottomNavigation = false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are attached in every onViewCreated, so a recreated view gets them again.
        observeLiveData(viewModel.success, LoginSuccessObserver(this))
        observeLiveData(viewModel.error, LoginErrorObserver(this))
        observeLiveData(viewModel.email, LoginEmailObserver(this))
        observeEvent(viewModel.loading, LoginLoadingObserver(this))

        // Only when the login screen was opened from the registration screen
        val previousDestinationId =
            findNavController().previousBackStackEntry?.destination?.id
        // A null back stack entry, as when login is the first destination, fails this check and no
        // back result is set.
        if (previousDestinationId == R.id.registrationFragment)
            setBackResult(this, BackPressedHandler(this))

        // Terms text is built from a fresh context each time the view is created and bound into
        // the included terms layout.
        TermsHelper.bind(
            requireContext(),
            TermsHelper.getTerms(requireContext()),
            LoginTermsObserver(this),
            binding.layoutTermAndConditions.textTermsLayout
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
