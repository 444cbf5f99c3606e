/*
 * Payment method nested in a Payment, with a numeric id, a short code and a display name.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentType(
    @Json(name = "id") val id: Int,
    @Json(name = "shortcut") val shortcut: String,
    @Json(name = "name") val name: String
)
