package cz.welnorex.portmonka.login.register

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

/**
 * The terms screen's answer, asked for only by a social sign-up. CredentialsRegisterVM signs up by
 * e-mail only, so the answer goes back to where the social sign-in is (AccountRouterVM, where
 * signing in agrees to the terms).
 */
class TermsAcceptedObserver(private val fragment: RegisterFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.findNavController().popBackStack()
    }
}
