package cz.welnorex.portmonka.products.subcategories

/**
 * One seller row in the filter sheet; isSelected is taken from the response.
 */
internal data class FilterItems(
    val sellerId: Int,
    val sellerName: String,
    val sellerLogo: String,
    val isSelected: Boolean,
)
