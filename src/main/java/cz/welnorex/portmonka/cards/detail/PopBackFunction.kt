/*
 * Requests back navigation from the view model when invoked as a callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class PopBackFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() = viewModel.requestPopBack()
}
