/*
 * Opens the view model's options bottom sheet when invoked as a callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class OptionsFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() = viewModel.openOptionsBottomSheet()
}
