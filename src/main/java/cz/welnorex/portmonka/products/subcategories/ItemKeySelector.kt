/*
 * Turns a per-item key function into an index-based lookup over the given items list.
 */
package cz.welnorex.portmonka.products.subcategories

class ItemKeySelector(
    private val key: (SubcategoryItem) -> Any,
    private val items: List<SubcategoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The key function must not return null.
        return key(items[index])
    }
}
