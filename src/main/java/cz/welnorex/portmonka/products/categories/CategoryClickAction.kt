/*
 * Binds one category to the click callback, giving a no-argument handler that still reports which
 * category was tapped.
 */
package cz.welnorex.portmonka.products.categories

class CategoryClickAction constructor(onCategoryClicked: (CategoriesItem) -> Unit, category: CategoriesItem) : Function0<Unit> {

    override fun invoke() {
        this.onCategoryClicked(this.category)
    }

    private val onCategoryClicked: (CategoriesItem) -> Unit = onCategoryClicked
    private val category: CategoriesItem = category
}
