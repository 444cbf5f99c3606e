package cz.welnorex.portmonka.login.main

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.analytics.NavAction
import navigation.handleNavEvent

/**
 * Goes where the login screen asks to go (the tabs after a login), then clears the request so it
 * is not followed twice.
 */
class LoginSuccessObserver(private val fragment: LoginFragment) : Observer<NavAction> {
    override fun onChanged(value: NavAction) {
        handleNavEvent(fragment.findNavController(), value)
        fragment.viewModel.clearNavigation()
    }
}
