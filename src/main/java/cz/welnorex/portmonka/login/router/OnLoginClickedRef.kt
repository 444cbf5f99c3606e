package cz.welnorex.portmonka.login.router

import cz.welnorex.portmonka.data.user.LoginType

// Bound reference to AccountRouterViewModel.onLoginClicked.
class OnLoginClickedRef(
    private val receiver: AccountRouterViewModel,
) : (LoginType) -> Unit {

    /**
     * Passes the chosen login type unchanged to the view model.
     */
    override fun invoke(p1: LoginType) {
        receiver.onLoginClicked(p1)
    }
}
