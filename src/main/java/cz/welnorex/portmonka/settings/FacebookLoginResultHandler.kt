/*
 * Passes the whole Facebook LoginResult, received in the parameter named token, unchanged to
 * SettingsViewModel.processFacebookLogin.
 */
package cz.welnorex.portmonka.settings

import com.facebook.login.LoginResult

internal class FacebookLoginResultHandler(
    private val viewModel: SettingsViewModel
) : (LoginResult) -> Unit {
    override fun invoke(token: LoginResult) {
        viewModel.processFacebookLogin(token)
    }
}
