/*
 * Room row for one page of a leaflet, built from the network LeafletPage with its leaflet,
 * campaign and country ids added, and compared with it through DiffItem.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.net.model.leaflets.LeafletPage
import diff.DiffItem

/**
 * The four-part key lets one page id exist under different leaflets, campaigns and countries; the
 * foreign key matches the leaflet's three-part key, so deleting a leaflet deletes its pages.
 */
@Entity(
    tableName = LeafletPageEntity.TABLE_NAME,
    primaryKeys = ["id", "leafletId", "campaignId", "countryId"],
    foreignKeys = [ForeignKey(
        entity = LeafletEntity::class,
        parentColumns = ["id", "campaignId", "countryId"],
        childColumns = ["leafletId", "campaignId", "countryId"],
        onDelete = ForeignKey.CASCADE
    )],
)
@Keep
class LeafletPageEntity(
    override val id: Long,
    val leafletId: Long,
    val campaignId: Long,
    val imageUrl: String,
    val imageUrlBig: String,
    val link: String?,
    val pageNumber: Int,
    val countryId: Long,
) : DiffItem<LeafletPage> {

    /**
     * The parent ids are taken from the arguments, not from leafletPage.
     */
    constructor(leafletPage: LeafletPage, leafletId: Long, campaignId: Long, countryId: Long)
            : this(
        id = leafletPage.id,
        leafletId = leafletId,
        campaignId = campaignId,
        imageUrl = leafletPage.imageUrl,
        imageUrlBig = leafletPage.imageUrlBig,
        link = leafletPage.link,
        pageNumber = leafletPage.pageNumber,
        countryId = countryId
    )

    /**
     * Compares id, the image URLs, link and pageNumber, so a change to any of them updates the
     * stored page.
     */
    override fun isIdentical(other: LeafletPage) = id == other.id
            && imageUrl == other.imageUrl
            && imageUrlBig == other.imageUrlBig
            && link == other.link
            && pageNumber == other.pageNumber

    companion object {
        const val TABLE_NAME = "leaflet_page_entity"
    }

}
