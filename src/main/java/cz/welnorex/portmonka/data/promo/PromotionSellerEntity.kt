/*
 * Room relation result that pairs a stored promotion with the seller whose id equals its sellerId
 * column; seller is null when no row matches.
 */
package cz.welnorex.portmonka.data.promo

import androidx.room.Embedded
import androidx.room.Relation
import cz.welnorex.portmonka.data.seller.SellerDataEntity

data class PromotionSellerEntity(
    @Embedded val promotion: PromotionEntity,
    @Relation(
        parentColumn = "sellerId",
        entityColumn = "id"
    )
    val seller: SellerDataEntity?
)
