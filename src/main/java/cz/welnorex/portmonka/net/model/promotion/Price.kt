/*
 * Order price: the amount as a Double, with the currency code and the currency sign kept as
 * separate strings.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency_code") val currencyCode: String,
    @Json(name = "currency_sign") val currencySign: String
)
