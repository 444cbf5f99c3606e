/*
 * Turns a Facebook SDK LoginResult into a call to the view model's processFacebookLogin, passing
 * the result through.
 */
package cz.welnorex.portmonka.login.router

import com.facebook.login.LoginResult

// Bound reference to AccountRouterVM.processFacebookLogin.
class ProcessFacebookLoginRef(private val receiver: AccountRouterVM) :
    (LoginResult) -> Unit {

    override fun invoke(p1: LoginResult) {
        receiver.processFacebookLogin(p1)
    }
}
