/*
 * Room relation result pairing an embedded campaign-seller row with all leaflets whose campaignId
 * equals its id.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.room.Embedded
import androidx.room.Relation

data class CampaignWithLeaflets(
    @Embedded
    val campaignSeller: LeafletCampaignSeller,
    @Relation(parentColumn = "id", entityColumn = "campaignId")
    val leafletEntityList: List<LeafletEntity>
)
