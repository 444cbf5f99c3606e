/*
 * Zero-argument callback that forwards to the view model's drop-filters handler.
 */
package cz.welnorex.portmonka.products.subcategories

class DropFiltersAction(private val viewModel: SubCategoriesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onDropFiltersApplied()
    }
}
