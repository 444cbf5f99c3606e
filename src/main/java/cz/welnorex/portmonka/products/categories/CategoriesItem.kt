/*
 * Holds one category's display name, image, navigation target and data source.
 */
package cz.welnorex.portmonka.products.categories

data class CategoriesItem(
    val name: String,
    val image: String,
    val pointTo: String,
    val dataSrc: String
)
