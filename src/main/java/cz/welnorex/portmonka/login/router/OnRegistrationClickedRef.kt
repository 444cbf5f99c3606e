/*
 * Wraps the view model as a no-argument function whose call runs onRegisterClicked.
 */
package cz.welnorex.portmonka.login.router

// Bound reference to AccountRouterVM.onRegistrationClicked.
class OnRegistrationClickedRef(
    private val receiver: AccountRouterVM,
) : () -> Unit {

    override fun invoke() {
        receiver.onRegisterClicked()
    }
}
