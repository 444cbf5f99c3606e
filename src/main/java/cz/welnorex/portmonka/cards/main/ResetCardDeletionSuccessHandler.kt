/*
 * Tells the view model the user acknowledged a successful card deletion.
 */
package cz.welnorex.portmonka.cards.main

class ResetCardDeletionSuccessHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onCardDeletedSuccessAcknowledged()
    }
}
