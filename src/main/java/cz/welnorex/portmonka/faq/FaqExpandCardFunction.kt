/*
 * Callable object that forwards a card index to FaqVM's expansion toggle.
 */
package cz.welnorex.portmonka.faq

class FaqExpandCardFunction(
    private val viewModel: FaqVM,
) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.toggleExpanded(index)
}
