package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

/**
 * sellerCount is its own field, not computed from sellers, so nothing keeps the two equal.
 */
@s(generateAdapter = true)
data class SubcategoriesResponseItem(

	@p(name="name")
	val name: String,

	@p(name="img")
	val image: String,

	@p(name="pointto")
	val pointTo: String,

	@p(name="datasrc")
	val dataSrc: String,

	@p(name="productscount")
	val productsCount: Int,

	@p(name="productsstring")
	val productsString: String,

	@p(name="pricefrom")
	val priceFrom: String,

	@p(name="sellercnt")
	val sellerCount: Int,

	@p(name="seller")
	val sellers: List<Seller>
)
