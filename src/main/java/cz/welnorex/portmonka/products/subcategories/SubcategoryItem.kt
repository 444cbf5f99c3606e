/*
 * One subcategory row: sellerImages holds at most three sellers, and remainingCount counts the
 * rest, or is null.
 */
package cz.welnorex.portmonka.products.subcategories

import cz.welnorex.portmonka.net.model.products.Seller

data class SubcategoryItem(
    val name: String,
    val image: String,
    val pointTo: String,
    val dataSrc: String,
    val productsCount: Int,
    val priceFrom: String,
    val sellerCount: Int,
    val sellerImages: List<Seller> = emptyList(),
    val remainingCount: Int? = null
)
