package cz.welnorex.portmonka.login.router

// Second bound reference to AccountRouterViewModel.resetSignInFailedFlag.
class ResetSignInFailedFlagRefAlt(private val receiver: AccountRouterViewModel) : () -> Unit {
    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.resetSignInFailedFlag()
    }
}
