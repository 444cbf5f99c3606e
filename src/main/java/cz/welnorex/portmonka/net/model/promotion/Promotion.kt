package cz.welnorex.portmonka.net.model.promotion

import common.Identifiable
import y3.p
import y3.s
import y8.r

/**
 * Implements Identifiable through id. Fields with no default (id, type, price, seller, sellerId,
 * the three r timestamps, activationCode, promoCodeType) must be passed, though price, seller,
 * activationCode and promoCodeType may be null. enabled falls back to false, not null, when
 * omitted.
 */
@s(generateAdapter = true)
data class Promotion(
    @p(name = "id")
    override val id: Long,
    @p(name = "title")
    val title: String? = null,
    @p(name = "description")
    val description: String? = null,
    @p(name = "terms")
    val terms: String? = null,
    @p(name = "type")
    val type: VoucherType,
    @p(name = "promo_code_resource")
    val promoCodeResource: PromoCodeResource? = null,
    @p(name = "price")
    val price: Price?,
    @p(name = "image")
    val image: String? = null,
    @p(name = "image_main")
    val imageMain: String? = null,
    @p(name = "user_limit")
    val userLimit: Int? = null,
    @p(name = "time_limit")
    val timeLimit: Long? = null,
    @p(name = "promo_code")
    val promoCode: String? = null,
    @p(name = "action_uri")
    val actionUri: String? = null,
    @p(name = "action_title")
    val actionTitle: String? = null,
    @p(name = "segments")
    val segmentIds: List<Int>? = null,
    @p(name = "stores")
    val stores: List<Long>? = null,
    @p(name = "seller")
    val seller: ApiSeller?,
    @p(name = "seller_id")
    val sellerId: Long,
    @p(name = "top_order")
    val topOrder: Int? = null,
    @p(name = "enabled")
    val enabled: Boolean? = false,
    @p(name = "publish_at")
    val publishAt: r,
    @p(name = "expires_at")
    val expiresAt: r,
    @p(name = "updated_at")
    val updatedAt: r,
    @p(name = "activation_code")
    val activationCode: Boolean?,
    @p(name = "promo_code_type")
    val promoCodeType: String?
) : Identifiable
