/*
 * Turns a per-item content-type function into an index-based lookup, as lazy lists ask for content
 * types by position.
 */
package cz.welnorex.portmonka.products.subcategories

class ItemContentTypeSelector(
    private val contentType: (SubcategoryItem) -> Any?,
    private val items: List<SubcategoryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexes outside the list throw, as List.get does.
        return contentType(items[index])
    }
}
