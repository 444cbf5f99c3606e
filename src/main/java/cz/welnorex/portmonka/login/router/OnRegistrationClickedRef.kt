package cz.welnorex.portmonka.login.router

// Bound reference to AccountRouterViewModel.onRegistrationClicked.
class OnRegistrationClickedRef(
    private val receiver: AccountRouterViewModel,
) : () -> Unit {

    /**
     * Forwards each call to the view model given at construction.
     */
    override fun invoke() {
        receiver.onRegistrationClicked()
    }
}
