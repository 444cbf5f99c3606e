/*
 * Zero-argument callback that reloads the subcategories through the view model.
 */
package cz.welnorex.portmonka.products.subcategories

class ReloadAction(private val viewModel: SubCategoriesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadSubCategories()
    }
}
