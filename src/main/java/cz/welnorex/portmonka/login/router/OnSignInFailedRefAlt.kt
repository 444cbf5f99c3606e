package cz.welnorex.portmonka.login.router

// Second bound reference to AccountRouterViewModel.onSignInFailed.
class OnSignInFailedRefAlt(private val receiver: AccountRouterViewModel) : () -> Unit {
    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.onSignInFailed()
    }
}
