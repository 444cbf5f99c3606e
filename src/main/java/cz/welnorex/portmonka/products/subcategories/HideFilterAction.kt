/*
 * Zero-argument callback that asks the view model to close the filters.
 */
package cz.welnorex.portmonka.products.subcategories

class HideFilterAction(private val viewModel: SubCategoriesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closeFilters()
    }
}
