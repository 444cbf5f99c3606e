/*
 * One seller filter entry with its id, name, logo and selection.
 */
package cz.welnorex.portmonka.products.subcategories

data class FilterItem(
    val sellerId: Int,
    val sellerName: String,
    val sellerLogo: String,
    val isSelected: Boolean,
)
