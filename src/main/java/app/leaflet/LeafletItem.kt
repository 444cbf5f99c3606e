/*
 * Value holder for a leaflet's id, title, logo, validity window and region ids; the secondary
 * constructor builds it from a LeafletEntity.
 */
package app.leaflet

import cz.welnorex.portmonka.data.leaflets.LeafletEntity
import org.threeten.bp.ZonedDateTime

data class LeafletItem(
    val leafletId: Long,
    val title: String?,
    val logo: String,
    val validFrom: ZonedDateTime,
    val validTo: ZonedDateTime,
    val regionIds: List<Long>
) {
    /**
     * The logo is taken from imageUrlBig and validTo from validTill.
     */
    constructor(leaflet: LeafletEntity) : this(
        leafletId = leaflet.id,
        title = leaflet.leafletName,
        logo = leaflet.imageUrlBig,
        validFrom = leaflet.validFrom,
        validTo = leaflet.validTill,
        regionIds = leaflet.regionIds
    )


}
