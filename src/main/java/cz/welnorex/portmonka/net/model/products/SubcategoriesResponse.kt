package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

/**
 * Unlike ProductsResponse, this has no paging fields, yet filterSeller is still required.
 */
@s(generateAdapter = true)
data class SubcategoriesResponse(

	@p(name="response")
	val response: List<SubcategoriesResponseItem>,

	@p(name="filterseller")
	val filterSeller: List<FilterSellerItem>
)
