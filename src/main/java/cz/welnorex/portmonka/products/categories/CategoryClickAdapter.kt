/*
 * Forwards a clicked category to the view model's onCategoryClicked, so the grid receives a plain
 * function.
 */
package cz.welnorex.portmonka.products.categories

class CategoryClickAdapter constructor(receiver: CategoriesViewModel) : Function1<CategoriesItem, Unit> {

    override fun invoke(category: CategoriesItem) {
        this.receiver.onCategoryClicked(category)
    }

    private val receiver: CategoriesViewModel = receiver
}
