/*
 * Holds one immutable snapshot of the registration screen, which CredentialsRegisterVM replaces
 * whole on each change. openUrl and navigateTo stay set until that view model clears them, and
 * registrationIncomplete starts as true.
 */
package cz.welnorex.portmonka.login.credentials.register

import app.analytics.NavAction
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

data class CredentialsRegisterUiState(
    val loadingVisible: Boolean = false,
    val emailText: String = "",
    val passwordText: String = "",
    val repeatedPasswordText: String = "",
    val openUrl: String? = null,
    val registerButtonEnabled: Boolean = false,
    val invokeSocialLogin: SocialNetwork? = null,
    val navigateTo: NavAction? = null,
    val showRegisterFailDialog: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val registrationIncomplete: Boolean = true,
)
