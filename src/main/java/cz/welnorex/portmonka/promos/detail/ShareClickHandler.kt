package cz.welnorex.portmonka.promos.detail

/**
 * Top bar share action; delegates to the view model.
 */
class ShareClickHandler(private val viewModel: PromoDetailViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onShareClicked()
    }
}
