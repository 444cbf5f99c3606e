/*
 * Default screen state for credentials login: empty fields, button disabled, and no loading, URL,
 * navigation or failure dialog.
 */
package cz.welnorex.portmonka.login.credentials.login

import app.analytics.NavAction

data class CredentialsLoginUiState(
    val loadingVisible: Boolean = false,
    val loginButtonEnabled: Boolean = false,
    val emailText: String = "",
    val passwordText: String = "",
    val openUrl: String? = null,
    val navigateTo: NavAction? = null,
    val showLoginFailedDialog: Boolean = false
)
