/*
 * Immutable snapshot of everything the account router screen renders, including one-shot requests
 * for navigation, URLs and social login that stay set until the view model clears them.
 */
package cz.welnorex.portmonka.login.router

import cz.welnorex.portmonka.data.user.LastLogin
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import app.analytics.NavAction

data class AccountRouterUiState(
    val loadingVisible: Boolean = false,
    val loginButtonEnabled: Boolean = false,
    val invokeSocialLogin: SocialNetwork? = null,
    val lastLogin: LastLogin? = null,
    val emailText: String = "",
    val passwordText: String = "",
    val openUrl: String? = null,
    val navigateTo: NavAction? = null,
    val showLoginFailedDialog: Boolean = false,
)
