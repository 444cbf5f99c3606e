/*
 * Function object that takes a LegalTerm and passes it unchanged to the view model's
 * openLegalTerm.
 */
package cz.welnorex.portmonka.login.router

import legal.LegalTerm

// Bound reference to AccountRouterVM.onTermTextClicked.
class OnTermTextClickedRef(
    private val receiver: AccountRouterVM,
) : (LegalTerm) -> Unit {

    override fun invoke(p1: LegalTerm) {
        receiver.openLegalTerm(p1)
    }
}
