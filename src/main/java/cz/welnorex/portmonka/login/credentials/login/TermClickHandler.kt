package cz.welnorex.portmonka.login.credentials.login

import cz.welnorex.portmonka.login.credentials.register.model.TermItem

/**
 * Passes the clicked TermItem through to the view model unchanged.
 */
class TermClickHandler(private val viewModel: CredentialsLoginViewModel) :
    (TermItem) -> Unit {
    override fun invoke(term: TermItem) {
        viewModel.onTermTextClicked(term)
    }
}
