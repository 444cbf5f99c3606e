/*
 * Makes the view model usable as a (GoogleSignInAccount) -> Unit by passing the signed-in account
 * straight to processGoogleLogin.
 */
package cz.welnorex.portmonka.settings

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

internal class GoogleLoginResultHandler(
    private val viewModel: SettingsViewModel
) : (GoogleSignInAccount) -> Unit {
    override fun invoke(account: GoogleSignInAccount) {
        viewModel.processGoogleLogin(account)
    }
}
