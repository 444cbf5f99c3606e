/*
 * Describes one promotion decoded by a Moshi-generated adapter, where @Json names map JSON keys,
 * so segmentIds reads the segments key. Properties with defaults may be missing from the payload.
 * id, type, sellerId and the three timestamps have no defaults, so they must be present. Decoding
 * publishAt, expiresAt and updatedAt needs a ZonedDateTime adapter registered with the Moshi
 * instance, because Moshi has none built in.
 */
package cz.welnorex.portmonka.net.model.promotion

import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Overriding id satisfies Identifiable. enabled becomes false only when the key is absent; an
 * explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class Promotion(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "terms")
    val terms: String? = null,
    @Json(name = "type")
    val type: VoucherType,
    @Json(name = "promo_code_resource")
    val promoCodeResource: PromoCodeResource? = null,
    @Json(name = "price")
    val price: Price?,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "image_main")
    val imageMain: String? = null,
    @Json(name = "user_limit")
    val userLimit: Int? = null,
    @Json(name = "time_limit")
    val timeLimit: Long? = null,
    @Json(name = "promo_code")
    val promoCode: String? = null,
    @Json(name = "action_uri")
    val actionUri: String? = null,
    @Json(name = "action_title")
    val actionTitle: String? = null,
    @Json(name = "segments")
    val segmentIds: List<Int>? = null,
    @Json(name = "stores")
    val stores: List<Long>? = null,
    @Json(name = "seller")
    val seller: ApiSeller?,
    @Json(name = "seller_id")
    val sellerId: Long,
    @Json(name = "top_order")
    val topOrder: Int? = null,
    @Json(name = "enabled")
    val enabled: Boolean? = false,
    @Json(name = "publish_at")
    val publishAt: ZonedDateTime,
    @Json(name = "expires_at")
    val expiresAt: ZonedDateTime,
    @Json(name = "updated_at")
    val updatedAt: ZonedDateTime,
    @Json(name = "activation_code")
    val activationCode: Boolean?,
    @Json(name = "promo_code_type")
    val promoCodeType: String?
) : Identifiable
