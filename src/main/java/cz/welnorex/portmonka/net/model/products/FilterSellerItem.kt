/*
 * Decodes one seller filter option from JSON, with its selection state sent as an integer.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterSellerItem(

	@Json(name="seller_id")
	val sellerId: Int,

	@Json(name="seller_name")
	val sellerName: String,

	@Json(name="seller_logo")
	val sellerLogo: String,

	@Json(name="filtered")
	val filtered: Int
) {
	/**
	 * Any non-zero value counts as selected, not only 1.
	 */
	val isSelected = filtered != 0
}
