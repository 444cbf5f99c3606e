/*
 * A leaflet campaign parsed from JSON: seller and its id, optional category, order and leaflet
 * count, timestamps, an optional link and two flags.
 */
package cz.welnorex.portmonka.net.model.leaflets

import cz.welnorex.portmonka.net.model.promotion.ApiSeller
import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Absent show_link or region_filter keys become false; an explicit JSON null for them fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class LeafletCampaign(
    @Json(name = "id") override val id: Long,
    @Json(name = "order") val order: Int?,
    @Json(name = "category") val category: ApiCategory? = null,
    @Json(name = "seller_id") val sellerId: Long,
    @Json(name = "seller") val seller: ApiSeller,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "leaflets_count") val leafletCount: Int?,
    @Json(name = "link") val link: String?,
    @Json(name = "show_link") val showLink: Boolean = false,
    @Json(name = "region_filter") val regionFilter: Boolean = false,
) : Identifiable
