package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Draws the category at the grid index and remembers its click callback.
 */
class CategoryGridItem constructor(
    items: List<CategoriesItem>,
    onCategoryClicked: (CategoriesItem) -> Unit
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Marks whether the scope and the index changed since the last composition
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(item)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x30 record the index the same way: 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs exactly 2, 16 and 0x80 with bit 1 clear. For example, 2|16 = 18 and 18
        // and 0x93 = 18, which is not 146, so the body still runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)"
                )
            }
            // The index comes from the grid and must be within items.
            val categoriesItem = items[index]
            composer.startReplaceGroup(-1197357004)
            val title = categoriesItem.name
            val image = categoriesItem.image
            composer.startReplaceGroup(-1633490746)
            // The callback is rebuilt only when the handler or category changes, so unchanged
            // cells keep the same instance.
            val invalid = composer.changed(onCategoryClicked) or composer.changed(categoriesItem)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = CategoryClickAction(onCategoryClicked, categoriesItem)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composer.endReplaceGroup()
            Category(title, image, clickAction, null, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private val items: List<CategoriesItem> = items
    private val onCategoryClicked: (CategoriesItem) -> Unit = onCategoryClicked
}
