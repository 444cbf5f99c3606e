/*
 * Tells the view model the user acknowledged a failed card deletion.
 */
package cz.welnorex.portmonka.cards.main

class ResetCardDeletionFailHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onCardDeletedFailAcknowledged()
    }
}
