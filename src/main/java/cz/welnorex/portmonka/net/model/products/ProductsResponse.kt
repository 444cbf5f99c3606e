/*
 * Decodes one page of products with its paging fields (perpage, page, maxpage) and the list of
 * seller filter options.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsResponse(

	@Json(name="ctn")
	val ctn: Int,

	@Json(name="perpage")
	val perPage: Int,

	@Json(name="page")
	val page: Int,

	@Json(name="maxpage")
	val maxPage: Int,

	@Json(name="products")
	val products: List<Products>,

	@Json(name="filterseller")
	val filterSeller: List<FilterSellerItem>
)
