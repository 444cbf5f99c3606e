/*
 * Login screen with side and bottom navigation hidden. It connects the credentials view model's
 * success, error, email and loading streams to their own observers and binds the
 * terms-and-conditions text. A custom back-press handler is installed only when the screen was
 * reached from registration. In every other case the default back navigation applies.
 */
package cz.welnorex.portmonka.login.main

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import backpress.BackPressHandler
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.LoginFragmentBinding
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import cz.welnorex.portmonka.login.terms.TermsHelper
import terms.ContextResolver

class LoginFragment :
    BaseFragment<LoginFragmentBinding, CredentialsLoginVM>(
        R.layout.login_fragment, CredentialsLoginVM::class,
    ) {

    override val layoutConfig = LayoutConfig(
        withSideNavigation = false,
        withBottomNavigation = false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.success, LoginSuccessObserver(this))
        observeLiveData(viewModel.error, LoginErrorObserver(this))
        observeLiveData(viewModel.email, LoginEmailObserver(this))
        // Unlike the other three streams, loading is observed with observeEvent instead of
        // observeLiveData.
        observeEvent(viewModel.loading, LoginLoadingObserver(this))

        // Only when the login screen was opened from the registration screen
        val previousDestinationId =
            findNavController().previousBackStackEntry?.destination?.id
        // On the first destination previousBackStackEntry is null, so the id is null and never
        // matches.
        if (previousDestinationId == R.id.registrationFragment)
            // Registering with viewLifecycleOwner removes the callback when this view is
            // destroyed, so it does not outlive the screen's view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressHandler(this))

        TermsHelper.bind(
            requireContext(),
            ContextResolver.resolve(requireContext()),
            LoginTermsObserver(this),
            binding.layoutTermAndConditions.textTermsLayout
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
