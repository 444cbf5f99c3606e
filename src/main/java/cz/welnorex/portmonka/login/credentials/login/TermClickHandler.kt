/*
 * Forwards a chosen LegalTerm to the view model, matching the onTermClick parameter type.
 */
package cz.welnorex.portmonka.login.credentials.login

import legal.LegalTerm

class TermClickHandler(private val viewModel: CredentialsLoginVM) :
    (LegalTerm) -> Unit {
    override fun invoke(term: LegalTerm) {
        viewModel.onTermSelected(term)
    }
}
