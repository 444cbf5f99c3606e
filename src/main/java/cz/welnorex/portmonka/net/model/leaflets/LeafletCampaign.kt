package cz.welnorex.portmonka.net.model.leaflets

import cz.welnorex.portmonka.net.model.promotion.ApiSeller
import p4.Identifiable
import y3.p
import y3.s
import y8.r

/**
 * category defaults to null, and showLink and regionFilter default to false. order, leafletCount
 * and link are nullable with no default, so callers must handle their absence.
 */
@s(generateAdapter = true)
data class LeafletCampaign(
    @p(name = "id") override val id: Long,
    @p(name = "order") val order: Int?,
    @p(name = "category") val category: ApiCategory? = null,
    @p(name = "seller_id") val sellerId: Long,
    @p(name = "seller") val seller: ApiSeller,
    @p(name = "created_at") val createdAt: r,
    @p(name = "updated_at") val updatedAt: r,
    @p(name = "leaflets_count") val leafletCount: Int?,
    @p(name = "link") val link: String?,
    @p(name = "show_link") val showLink: Boolean = false,
    @p(name = "region_filter") val regionFilter: Boolean = false,
) : Identifiable
