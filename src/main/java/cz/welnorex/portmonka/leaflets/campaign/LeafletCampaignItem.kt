/*
 * Describes one campaign leaflet: its images, page count, display and validity times, seller, and
 * the region ids it covers.
 */
package cz.welnorex.portmonka.leaflets.campaign

import cz.welnorex.portmonka.data.seller.SellerDataEntity
import org.threeten.bp.ZonedDateTime

data class LeafletCampaignItem(
    val leafletId: Long,
    val campaignId: Long,
    val pageCount: Int,
    val leafletName: String? = null,
    val order: Int,
    val imageUrl: String,
    val imageUrlBig: String,
    val showFrom: ZonedDateTime,
    val validFrom: ZonedDateTime,
    val validTill: ZonedDateTime,
    val regionIds: List<Long>,
    val countryId: Long,
    val seller: SellerDataEntity,
) {
    /**
     * An empty regionIds list matches no region.
     */
    fun containsRegion(regionId: Long) = regionIds.contains(regionId)
}
