/*
 * Decodes one subcategory: the same name, image, pointto and datasrc fields as CategoryResponse,
 * plus product and seller counts, a starting price kept as text, and its sellers.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcategoriesResponseItem(

	@Json(name="name")
	val name: String,

	@Json(name="img")
	val image: String,

	@Json(name="pointto")
	val pointTo: String,

	@Json(name="datasrc")
	val dataSrc: String,

	@Json(name="productscount")
	val productsCount: Int,

	@Json(name="productsstring")
	val productsString: String,

	@Json(name="pricefrom")
	val priceFrom: String,

	@Json(name="sellercnt")
	val sellerCount: Int,

	@Json(name="seller")
	val sellers: List<Seller>
)
