package cz.welnorex.portmonka.cards.main

/**
 * Passes a plain () -> Unit callback on to resetCardDeletionFail.
 */
class ResetCardDeletionFailHandler(private val viewModel: MainCardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetCardDeletionFail()
    }
}
