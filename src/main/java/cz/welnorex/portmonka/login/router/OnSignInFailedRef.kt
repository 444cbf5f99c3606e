package cz.welnorex.portmonka.login.router

// Bound reference to AccountRouterViewModel.onSignInFailed.
class OnSignInFailedRef(
    private val receiver: AccountRouterViewModel,
) : () -> Unit {

    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.onSignInFailed()
    }
}
