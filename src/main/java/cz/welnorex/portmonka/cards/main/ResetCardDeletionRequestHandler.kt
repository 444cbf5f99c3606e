/*
 * Tells the view model the card deletion request was dismissed.
 */
package cz.welnorex.portmonka.cards.main

class ResetCardDeletionRequestHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onDeleteDismissed()
    }
}
