/*
 * Moshi model that unwraps the promo code stock object nested under promo_codes_stock.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoStockResourceResponse(
    @Json(name = "promo_codes_stock")
    val promoCodeStock : PromoCodeStock
)
