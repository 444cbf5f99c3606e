package cz.welnorex.portmonka.login.router

// Second bound reference to AccountRouterVM.onSignInFailed.
class OnSignInFailedRefAlt(private val receiver: AccountRouterVM) : () -> Unit {
    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.showLoginFailed()
    }
}
