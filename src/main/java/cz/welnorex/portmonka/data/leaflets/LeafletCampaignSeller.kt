/*
 * Room relation that pairs a stored campaign with its seller, matching the campaign's sellerId
 * against the seller's id.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.room.Embedded
import androidx.room.Relation
import cz.welnorex.portmonka.data.seller.SellerDataEntity

data class LeafletCampaignSeller(

    @Embedded
    val leafletCampaignEntity: LeafletCampaignEntity,

    @Relation(
        parentColumn = "sellerId",
        entityColumn = "id"
    )
    val seller: SellerDataEntity
)
