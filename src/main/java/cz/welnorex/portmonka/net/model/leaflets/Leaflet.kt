package cz.welnorex.portmonka.net.model.leaflets

import p4.Identifiable
import y3.p
import y3.s
import y8.r

/**
 * Only leafletName has a default. regions is nullable but has no default, so direct construction
 * must pass it, even as null.
 */
@s(generateAdapter = true)
data class Leaflet(
    @p(name = "id") override val id: Long,
    @p(name = "page_count") val pageCount: Int,
    @p(name = "leaflet_name") val leafletName: String? = null,
    @p(name = "order") val order: Int,
    @p(name = "image_url") val imageUrl: String,
    @p(name = "image_url_big") val imageUrlBig: String,
    @p(name = "show_from") val showFrom: r,
    @p(name = "valid_from") val validFrom: r,
    @p(name = "valid_till") val validTill: r,
    @p(name = "regions") val regions: List<Region>?,
) : Identifiable
