/*
 * Room result that embeds a program's columns and loads the seller whose id equals the program's
 * sellerId. seller is declared non-null.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.Embedded
import androidx.room.Relation
import cz.welnorex.portmonka.data.seller.SellerDataEntity

data class LoyaltyProgramWithSeller(
    @Embedded val loyaltyProgram: LoyaltyProgramEntity,
    @Relation(
        parentColumn = "sellerId",
        entityColumn = "id"
    )
    val seller: SellerDataEntity
)
