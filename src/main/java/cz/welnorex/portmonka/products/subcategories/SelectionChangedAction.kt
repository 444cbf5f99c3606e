/*
 * Passes an id and its new selection flag to the view model.
 */
package cz.welnorex.portmonka.products.subcategories

class SelectionChangedAction(private val viewModel: SubCategoriesViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, isSelected: Boolean) {
        viewModel.setSelectionState(id, isSelected)
    }
}
