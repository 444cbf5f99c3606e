/*
 * Zero-argument callback that forwards to the view model's filter-applied handler.
 */
package cz.welnorex.portmonka.products.subcategories

class FilterAppliedAction(private val viewModel: SubCategoriesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onFilterApplied()
    }
}
