package cz.welnorex.portmonka.login.router

// Bound reference to AccountRouterViewModel.resetSignInFailedFlag.
class ResetSignInFailedFlagRef(
    val receiver: AccountRouterViewModel,
) : () -> Unit {
    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.resetSignInFailedFlag()
    }
}
