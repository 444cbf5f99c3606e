package cz.welnorex.portmonka.login.router

import cz.welnorex.portmonka.login.credentials.register.model.TermItem

// Bound reference to AccountRouterViewModel.onTermTextClicked.
class OnTermTextClickedRef(
    private val receiver: AccountRouterViewModel,
) : (TermItem) -> Unit {

    /**
     * Passes the tapped term item unchanged to the view model.
     */
    override fun invoke(p1: TermItem) {
        receiver.onTermTextClicked(p1)
    }
}
