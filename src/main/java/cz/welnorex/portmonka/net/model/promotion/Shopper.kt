package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The buyer of an order.
 */
@JsonClass(generateAdapter = true)
data class Shopper(
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "surname") val surname: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "zip") val zip: String? = null,
    @Json(name = "phone") val phone: String? = null
)
