package cz.welnorex.portmonka.cards.main

/**
 * Passes a plain () -> Unit callback on to resetCardDeletionRequest.
 */
class ResetCardDeletionRequestHandler(private val viewModel: MainCardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetCardDeletionRequest()
    }
}
