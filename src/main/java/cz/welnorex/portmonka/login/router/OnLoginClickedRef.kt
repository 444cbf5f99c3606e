/*
 * Adapts AccountRouterVM into a (LoginType) -> Unit function that forwards each selected login
 * type to onLoginTypeSelected.
 */
package cz.welnorex.portmonka.login.router

import cz.welnorex.portmonka.data.user.LoginType

// Bound reference to AccountRouterVM.onLoginClicked.
class OnLoginClickedRef(
    private val receiver: AccountRouterVM,
) : (LoginType) -> Unit {

    override fun invoke(p1: LoginType) {
        receiver.onLoginTypeSelected(p1)
    }
}
