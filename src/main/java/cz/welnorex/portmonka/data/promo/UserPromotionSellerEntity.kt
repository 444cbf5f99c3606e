/*
 * Room relation result that pairs a stored user promotion with its seller, matching the
 * promotion_sellerId column to the seller's id; seller is null when none matches.
 */
package cz.welnorex.portmonka.data.promo

import androidx.room.Embedded
import androidx.room.Relation
import cz.welnorex.portmonka.data.seller.SellerDataEntity

data class UserPromotionSellerEntity(
    @Embedded val promotion: UserPromotionEntity,
    @Relation(
        parentColumn = "promotion_sellerId",
        entityColumn = "id"
    )
    val seller: SellerDataEntity?
)
