/*
 * Stores a network Promotion as a Room row keyed jointly by promotion id and country id, so the
 * same promotion id can be stored once per country. The secondary constructor copies a Promotion
 * field by field and rewrites the nullable values that need it. isIdentical from DiffItem decides
 * whether a stored row matches an incoming Promotion. hasBeenSeen is ignored by Room, so it is
 * never persisted and is false on every row Room loads.
 */
package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import cz.welnorex.portmonka.net.model.promotion.Promotion
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import diff.DiffItem
import org.threeten.bp.ZonedDateTime

/**
 * Entity corresponding to a single [Promotion]
 */
@Keep
@Entity(tableName = PromotionEntity.TABLE_NAME, primaryKeys = ["id", "countryId"])
class PromotionEntity(
    override val id: Long,
    val countryId: Long,
    val title: String?,
    val description: String?,
    val terms: String?,
    val type: VoucherType,
    val promoCodeResource: PromoCodeResource?,
    val image: String?,
    val imageMain: String?,
    val userLimit: Int?,
    val timeLimit: Long?,
    val promoCode: String?,
    val actionUri: String?,
    val actionTitle: String?,
    val segmentIds: List<Int>?,
    val stores: List<Long>?,
    val sellerId: Long,
    val topOrder: Int,
    val enabled: Boolean?,
    val publishedAt: ZonedDateTime,
    val expiresAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
    @Embedded(prefix = "price_")
    val dbPrice: Price2?,
    val activationCode: Boolean?,
    val promoCodeType: String?

) : DiffItem<Promotion> {

    /**
     * Room ignore
     */
    @Ignore
    var hasBeenSeen: Boolean = false

    /**
     * Copies publishAt into publishedAt, turns a missing topOrder into TOP_ORDER_NOT_SET and
     * converts the price into a Price2 stored under "price_" columns; a null price gives a null
     * dbPrice.
     */
    constructor(promotion: Promotion, countryId: Long): this(
        promotion.id,
        countryId,
        promotion.title,
        promotion.description,
        promotion.terms,
        promotion.type,
        promotion.promoCodeResource,
        promotion.image,
        promotion.imageMain,
        promotion.userLimit,
        promotion.timeLimit,
        promotion.promoCode,
        promotion.actionUri,
        promotion.actionTitle,
        promotion.segmentIds,
        promotion.stores,
        promotion.sellerId,
        promotion.topOrder ?: TOP_ORDER_NOT_SET,
        promotion.enabled,
        promotion.publishAt,
        promotion.expiresAt,
        promotion.updatedAt,
        promotion.price?.let { Price2(it.amount, it.currencyCode, it.currencySign) },
        promotion.activationCode,
        promotion.promoCodeType
    )

    companion object {
        const val TABLE_NAME = "promotion_entity"
        // Stored when the promotion has no topOrder, so the non-null topOrder column always holds
        // a value.
        const val TOP_ORDER_NOT_SET = -1
    }

    /**
     * Only updatedAt is compared, so a promotion whose other fields differ under the same
     * timestamp counts as unchanged.
     */
    override fun isIdentical(other: Promotion): Boolean {
        return updatedAt == other.updatedAt
    }
}
