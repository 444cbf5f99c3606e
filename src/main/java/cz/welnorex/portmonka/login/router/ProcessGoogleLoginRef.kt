/*
 * Hands every GoogleSignInAccount it is invoked with straight to the view model's
 * processGoogleLogin.
 */
package cz.welnorex.portmonka.login.router

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

// Bound reference to AccountRouterVM.processGoogleLogin.
class ProcessGoogleLoginRef(private val receiver: AccountRouterVM) :
    (GoogleSignInAccount) -> Unit {

    override fun invoke(p1: GoogleSignInAccount) {
        receiver.processGoogleLogin(p1)
    }
}
