/*
 * Renders the category at a grid index by looking it up and passing its name, image and a click
 * action on to Category. remember reuses that action until the callback or the item changes.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class CategoryGridItem constructor(
    items: List<CategoriesItem>,
    onCategoryClicked: (CategoriesItem) -> Unit
) {

    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index comes from items(categories.size) over the same list, so it stays in range.
        val categoriesItem = items[index]
        val clickAction = remember(onCategoryClicked, categoriesItem) {
            CategoryClickAction(onCategoryClicked, categoriesItem)
        }
        Category(categoriesItem.name, categoriesItem.image, clickAction)
    }

    private val items: List<CategoriesItem> = items
    private val onCategoryClicked: (CategoriesItem) -> Unit = onCategoryClicked
}
