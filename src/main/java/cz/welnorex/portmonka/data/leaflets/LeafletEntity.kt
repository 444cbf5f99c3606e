/*
 * Room row for one leaflet of a campaign, built from the network Leaflet and compared with it
 * through DiffItem during sync.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.net.model.leaflets.Leaflet
import diff.DiffItem
import org.threeten.bp.ZonedDateTime

/**
 * The key repeats campaignId and countryId so the composite foreign key can point at the
 * campaign's id and countryId; deleting that campaign deletes its leaflets.
 */
@Entity(
    tableName = LeafletEntity.TABLE_NAME,
    primaryKeys = ["id", "campaignId", "countryId"],
    foreignKeys = [ForeignKey(
        entity = LeafletCampaignEntity::class,
        parentColumns = ["id", "countryId"],
        childColumns = ["campaignId", "countryId"],
        onDelete = ForeignKey.CASCADE
    )],
)
@Keep
class LeafletEntity(
    override val id: Long,
    val campaignId: Long,
    val pageCount: Int,
    val leafletName: String?,
    val order: Int,
    val imageUrl: String,
    val imageUrlBig: String,
    val showFrom: ZonedDateTime,
    val validFrom: ZonedDateTime,
    val validTill: ZonedDateTime,
    val regionIds: List<Long>,
    val countryId: Long,
) : DiffItem<Leaflet> {

    /**
     * Neither constructor sets it, so every new entity starts with null here.
     */
    var contentHash: String? = null

    /**
     * Regions reduce to their ids, and a null region list is stored as an empty list.
     */
    constructor(leaflet: Leaflet, campaignId: Long, countryId: Long) : this(
        id = leaflet.id,
        campaignId = campaignId,
        pageCount = leaflet.pageCount,
        leafletName = leaflet.leafletName,
        order = leaflet.order,
        imageUrl = leaflet.imageUrl,
        imageUrlBig = leaflet.imageUrlBig,
        showFrom = leaflet.showFrom,
        validFrom = leaflet.validFrom,
        validTill = leaflet.validTill,
        regionIds = leaflet.regions?.map { it.regionId } ?: emptyList(),
        countryId = countryId,
    )

    /**
     * Only id and the two image URLs are compared, so a change to the dates, name, order or
     * regions alone counts as identical.
     */
    override fun isIdentical(other: Leaflet) = id == other.id
            && imageUrl == other.imageUrl
            && imageUrlBig == other.imageUrlBig

    companion object {
        const val TABLE_NAME = "leaflet_entity"
    }
}
