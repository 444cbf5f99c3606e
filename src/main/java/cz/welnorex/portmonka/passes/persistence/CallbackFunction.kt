/*
 * Runs one of two unrelated actions chosen by kind. Kind 0 updates a pass visibility state in the
 * database on the SQLiteConnection passed in. Any other kind fills a LazyListScope with item rows
 * and a country section after them. The four fields carry the captured values, and each branch
 * casts them to the types it needs.
 */
package cz.welnorex.portmonka.passes.persistence

import R6.EmptyConstraint
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.products.subcategories.CountrySectionItem
import cz.welnorex.portmonka.products.subcategories.ItemContentTypeSelector
import cz.welnorex.portmonka.products.subcategories.ItemKeySelector
import cz.welnorex.portmonka.products.subcategories.NullItemKeyProvider
import cz.welnorex.portmonka.products.subcategories.SubcategoryItemRenderer

/**
 * Field types are fixed only by kind, so a value of the wrong type fails with ClassCastException
 * when invoked, not when the object is built.
 */
class CallbackFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                val fourthTyped = fourth as Page
                val connection = argument as SQLiteConnection
                val thirdTyped = third as String
                // Returns the changed-row count from updateRowState, boxed as Any; fourth is the
                // page, second the new state and third the pass id.
                return PassItemSettingsDaoImpl.updateRowState(
                    first as PassItemSettingsDaoImpl,
                    second as PassVisibilityState,
                    thirdTyped,
                    fourthTyped,
                    connection
                )
            }
            else -> {
                val scope = argument as LazyListScope
                val key = EmptyConstraint(9)
                val contentType = NullItemKeyProvider
                val items = first as List<*>
                val content = second as (Any?) -> Unit
                // The key and content-type selectors and the renderer all take the same list, so
                // entry i of each refers to element i of first.
                val itemKey = ItemKeySelector(key, items)
                val itemContentType = ItemContentTypeSelector(contentType, items)
                val itemContent = SubcategoryItemRenderer(items, content)
                // Adds one entry per element of first, keyed by the selector built above.
                scope.items(
                    items.size,
                    itemKey,
                    itemContentType,
                    composableLambdaInstance(-632812321, true, itemContent)
                )
                // A single country section built from third and fourth is added after all list
                // items, so it always comes last.
                scope.item(
                    content = composableLambdaInstance(
                        1058277769,
                        true,
                        CountrySectionItem(third as Country, fourth as () -> Unit)
                    )
                )
                // Returning Unit satisfies the non-null Any result of the function type.
                return Unit
            }
        }
    }
}
