package app.leaflet

import cz.welnorex.portmonka.data.leaflets.LeafletEntity
import y8.r

data class LeafletItem(
    val leafletId: Long,
    val title: String?,
    val logo: String,
    val validFrom: r,
    val validTo: r,
    val regionIds: List<Long>
) {
    /**
     * Maps entity fields: imageUrlBig becomes logo and validTill becomes validTo.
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
