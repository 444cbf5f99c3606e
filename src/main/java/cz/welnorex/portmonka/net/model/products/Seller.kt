/*
 * Decodes one seller; unlike FilterSellerItem, its seller_id is read as a string, not an integer.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Seller(

	@Json(name="seller_id")
	val sellerId: String,

	@Json(name="seller_name")
	val sellerName: String,

	@Json(name="seller_logo")
	val sellerLogo: String
)
