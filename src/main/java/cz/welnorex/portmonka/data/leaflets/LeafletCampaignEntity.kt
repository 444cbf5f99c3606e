/*
 * Room row for one leaflet campaign, built from the network LeafletCampaign and compared with it
 * during sync through DiffItem. The secondary constructor flattens the nested seller into title,
 * sellerId and logo and keeps only the category id.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaign
import diff.DiffItem
import org.threeten.bp.ZonedDateTime

/**
 * The same campaign id may be stored once per country, and deleting a country row cascades to its
 * campaigns.
 */
@Entity(
    tableName = LeafletCampaignEntity.TABLE_NAME,
    primaryKeys = ["id", "countryId"],
    foreignKeys = [
        ForeignKey(
            entity = CountryEntity::class,
            parentColumns = ["id"],
            childColumns = ["countryId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
@Keep
class LeafletCampaignEntity(
    override val id: Long,
    val countryId: Long,
    val order: Int?,
    val category: Int?,
    val title: String,
    val sellerId: Long,
    val logo: String?,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
    val leafletCount: Int?,
    val link: String?,
    val showLink: Boolean,
    val regionFilter: Boolean,
) : DiffItem<LeafletCampaign> {

    /**
     * Neither constructor sets it, so every new entity starts with null here.
     */
    var contentHash: String? = null

    constructor(campaign: LeafletCampaign, countryId: Long)
            : this(
        id = campaign.id,
        countryId = countryId,
        order = campaign.order,
        category = campaign.category?.id,
        title = campaign.seller.name,
        sellerId = campaign.seller.id,
        logo = campaign.seller.logo,
        createdAt = campaign.createdAt,
        updatedAt = campaign.updatedAt,
        link = campaign.link,
        leafletCount = campaign.leafletCount,
        showLink = campaign.showLink,
        regionFilter = campaign.regionFilter
    )

    /**
     * Only updatedAt is compared, so a remote change that leaves updatedAt the same counts as
     * identical.
     */
    override fun isIdentical(other: LeafletCampaign) = updatedAt == other.updatedAt

    companion object {
        const val TABLE_NAME = "leaflet_campaign_entity"
    }

}
