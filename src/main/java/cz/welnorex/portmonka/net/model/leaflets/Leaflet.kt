/*
 * One leaflet's page count, order, image URLs, display and validity times and optional regions,
 * parsed from JSON by Moshi.
 */
package cz.welnorex.portmonka.net.model.leaflets

import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Missing non-null fields without defaults fail parsing; the timestamps need a ZonedDateTime
 * adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class Leaflet(
    @Json(name = "id") override val id: Long,
    @Json(name = "page_count") val pageCount: Int,
    @Json(name = "leaflet_name") val leafletName: String? = null,
    @Json(name = "order") val order: Int,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "image_url_big") val imageUrlBig: String,
    @Json(name = "show_from") val showFrom: ZonedDateTime,
    @Json(name = "valid_from") val validFrom: ZonedDateTime,
    @Json(name = "valid_till") val validTill: ZonedDateTime,
    @Json(name = "regions") val regions: List<Region>?,
) : Identifiable
