/*
 * Turns a stored promotion and its seller into one list card. Both public constructors pass a
 * PromotionEntity to the private one, which fills every field. A catalogue promotion gets a null
 * userPromotionId, and an owned one gets the id of its owned record. Missing seller data leaves
 * logo and color null.
 */
package cz.welnorex.portmonka.promos.model

import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import cz.welnorex.portmonka.data.promo.UserPromotionSellerEntity
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import org.threeten.bp.ZonedDateTime

/**
 * One promotion card of a list. userPromotionId is set for a promotion the user owns (activated or
 * bought); the card then opens that owned copy.
 */
data class PromotionItem(
    val id: Long,
    val userPromotionId: Long?,
    val name: String,
    val image: String?,
    val sellerLogo: String?,
    val sellerColor: String?,
    val validTill: ZonedDateTime,
    val voucherType: VoucherType,
    val segmentIds: List<Int>,
    val isSeen: Boolean,
) {
    val title: String
        get() = name

    /**
     * Catalogue promotion: userPromotionId stays null, and a missing seller leaves logo and color
     * null.
     */
    constructor(promotion: PromotionSellerEntity) : this(promotion.promotion, null, promotion.seller?.logo, promotion.seller?.color)

    /**
     * Owned promotion: id comes from the wrapped promotion, and userPromotionId comes from the
     * owned record around it.
     */
    constructor(userPromotion: UserPromotionSellerEntity) : this(
        userPromotion.promotion.promotion,
        userPromotion.promotion.id,
        userPromotion.seller?.logo,
        userPromotion.seller?.color,
    )

    /**
     * A null title becomes an empty name and null segmentIds an empty list, so cards never hold
     * nulls there.
     */
    private constructor(promotion: PromotionEntity, userPromotionId: Long?, sellerLogo: String?, sellerColor: String?) : this(
        id = promotion.id,
        userPromotionId = userPromotionId,
        name = promotion.title.orEmpty(),
        image = promotion.image,
        sellerLogo = sellerLogo,
        sellerColor = sellerColor,
        validTill = promotion.expiresAt,
        voucherType = promotion.type,
        segmentIds = promotion.segmentIds.orEmpty(),
        isSeen = promotion.hasBeenSeen,
    )
}
