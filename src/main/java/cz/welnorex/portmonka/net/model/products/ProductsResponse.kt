package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

/**
 * filterSeller is required here, while Products.filterSeller is optional and defaults to null.
 */
@s(generateAdapter = true)
data class ProductsResponse(

	@p(name="ctn")
	val ctn: Int,

	@p(name="perpage")
	val perPage: Int,

	@p(name="page")
	val page: Int,

	@p(name="maxpage")
	val maxPage: Int,

	@p(name="products")
	val products: List<Products>,

	@p(name="filterseller")
	val filterSeller: List<FilterSellerItem>
)
