/*
 * Payment request attached to an Order, decoded by a Moshi-generated adapter from snake_case JSON
 * keys.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Only createdAt and updatedAt become ZonedDateTime, which needs a matching adapter on the Moshi
 * instance, while initiatedAt and expiresAt stay raw strings.
 */
@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "id") val id: Long,
    @Json(name = "state") val state: String,
    @Json(name = "transaction_id") val transactionId: String? = null,
    @Json(name = "gateway_url") val gatewayUrl: String?,
    @Json(name = "payment_type_id") val paymentTypeId: Int? = null,
    @Json(name = "payment_type") val paymentType: PaymentType? = null,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "initiated_at") val initiatedAt: String? = null,
    @Json(name = "expires_at") val expiresAt: String? = null
)
