package cz.welnorex.portmonka.cards.detail

/**
 * Callback that holds the view model and forwards to showBarcodeInFullScreen.
 */
internal class BarcodeFullScreenFunction(private val viewModel: CardPagerVM) : () -> Unit {

    override fun invoke() = viewModel.showBarcodeInFullScreen()
}
