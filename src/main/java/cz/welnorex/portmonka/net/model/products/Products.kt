/*
 * Decodes one product with its sellers and derives display values: the first three sellers, the
 * count beyond them, and a discount that is null unless positive.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(

	@Json(name="name")
	val name: String,

	@Json(name="img")
	val image: String,

	@Json(name="pricefrom")
	val priceFrom: String,

	@Json(name="daysleft")
	val daysLeft: Int,

	@Json(name="daysleftstr")
	val daysLeftStr: String,

	@Json(name="maxprecentualdiscopunt")
	val maxPercentualDiscount:Int,

	@Json(name="url")
	val url: String,

	@Json(name="seller")
	val sellers: List<Seller>,

	val filterSeller: List<FilterSellerItem>? = null

){
	/**
	 * Five sellers give 2; three or fewer give null, not 0.
	 */
	val remainingCount = if (sellers.size<=3) null else sellers.size - 3
	val firstThreeSellers = sellers.take(3)
	val maxPercentageOfDiscount  = if (maxPercentualDiscount > 0) maxPercentualDiscount  else null
}
