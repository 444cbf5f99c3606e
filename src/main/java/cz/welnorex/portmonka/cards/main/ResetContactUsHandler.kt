/*
 * Tells the view model the contact-support request has been handled.
 */
package cz.welnorex.portmonka.cards.main

class ResetContactUsHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onContactSupportHandled()
    }
}
