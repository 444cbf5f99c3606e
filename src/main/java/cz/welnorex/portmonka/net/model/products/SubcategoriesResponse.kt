/*
 * Wraps the subcategory list, found under the JSON key response, together with the seller filter
 * options.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcategoriesResponse(

	@Json(name="response")
	val response: List<SubcategoriesResponseItem>,

	@Json(name="filterseller")
	val filterSeller: List<FilterSellerItem>
)
