package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

@s(generateAdapter = true)
data class Products(

	@p(name="name")
	val name: String,

	@p(name="img")
	val image: String,

	@p(name="pricefrom")
	val priceFrom: String,

	@p(name="daysleft")
	val daysLeft: Int,

	@p(name="daysleftstr")
	val daysLeftStr: String,

	@p(name="maxprecentualdiscopunt")
	val maxPercentualDiscount:Int,

	@p(name="url")
	val url: String,

	@p(name="seller")
	val sellers: List<Seller>,

	val filterSeller: List<FilterSellerItem>? = null

){
	/**
	 * Number of sellers beyond the first three: 5 sellers give 2, three or fewer give null.
	 */
	val remainingCount = if (sellers.size<=3) null else sellers.size - 3
	val firstThreeSellers = sellers.take(3)
	/**
	 * A discount of zero or below becomes null.
	 */
	val maxPercentageOfDiscount  = if (maxPercentualDiscount > 0) maxPercentualDiscount  else null
}
