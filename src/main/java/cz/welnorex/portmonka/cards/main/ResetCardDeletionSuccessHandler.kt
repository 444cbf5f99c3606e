package cz.welnorex.portmonka.cards.main

/**
 * Passes a plain () -> Unit callback on to resetCardDeletionSuccess.
 */
class ResetCardDeletionSuccessHandler(private val viewModel: MainCardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetCardDeletionSuccess()
    }
}
