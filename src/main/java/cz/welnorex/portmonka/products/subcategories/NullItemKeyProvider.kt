/*
 * Content-type function that gives every item the same null type.
 */
package cz.welnorex.portmonka.products.subcategories

object NullItemKeyProvider : (SubcategoryItem) -> Any? {
    override fun invoke(item: SubcategoryItem): Any? {
        return null
    }
}
