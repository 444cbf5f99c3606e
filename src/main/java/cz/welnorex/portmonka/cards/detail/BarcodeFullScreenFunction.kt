/*
 * Wraps the view model's full-screen barcode request as a no-argument callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class BarcodeFullScreenFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() = viewModel.showFullScreenBarCode()
}
