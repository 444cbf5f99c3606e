/*
 * A no-argument function object that calls showLoginFailed on the held view model.
 */
package cz.welnorex.portmonka.login.router

// Bound reference to AccountRouterVM.onSignInFailed.
class OnSignInFailedRef(
    private val receiver: AccountRouterVM,
) : () -> Unit {

    override fun invoke() {
        receiver.showLoginFailed()
    }
}
