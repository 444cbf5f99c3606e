/*
 * Item-taking callback that hands the clicked subcategory to the view model.
 */
package cz.welnorex.portmonka.products.subcategories

class SubcategoryClickAction(private val viewModel: SubCategoriesViewModel) :
    (SubcategoryItem) -> Unit {
    override fun invoke(subcategoryItem: SubcategoryItem) {
        viewModel.onSubcategoryClicked(subcategoryItem)
    }
}
