package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

/**
 * sellerId is a String here, unlike the Int sellerId in FilterSellerItem.
 */
@s(generateAdapter = true)
data class Seller(

	@p(name="seller_id")
	val sellerId: String,

	@p(name="seller_name")
	val sellerName: String,

	@p(name="seller_logo")
	val sellerLogo: String
)
