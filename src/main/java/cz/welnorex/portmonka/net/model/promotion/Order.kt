package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Order
 */
@JsonClass(generateAdapter = true)
data class Order(
    /**
     * An identifier
     */
    @Json(name = "id") val id: Long,
    /**
     * Order state information
     */
    @Json(name = "state") val state: OrderState,
    /**
     * An order subject
     */
    @Json(name = "subject") val subject: String,
    /**
     * VAT
     */
    @Json(name = "vat") val vat: String? = null,
    /**
     * Price information
     */
    @Json(name = "price") val price: Price,
    /**
     * Shopper information
     */
    @Json(name = "shopper") val shopper: Shopper,
    /**
     * Payment request information
     */
    @Json(name = "payment") val payment: Payment? = null,
    /**
     * Creation date time
     */
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    /**
     * Last update date time
     */
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    /**
     * Payment completion date time
     */
    @Json(name = "payed_at") val payedAt: ZonedDateTime? = null,
    /**
     * An order identifier
     */
    @Json(name = "order_id") val orderId: Long? = null
)
