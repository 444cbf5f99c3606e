package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

@s(generateAdapter = true)
data class FilterSellerItem(

	@p(name="seller_id")
	val sellerId: Int,

	@p(name="seller_name")
	val sellerName: String,

	@p(name="seller_logo")
	val sellerLogo: String,

	@p(name="filtered")
	val filtered: Int
) {
	/**
	 * Any non-zero filtered value counts as selected (1 or -1 give true); only 0 gives false.
	 */
	val isSelected = filtered != 0
}
