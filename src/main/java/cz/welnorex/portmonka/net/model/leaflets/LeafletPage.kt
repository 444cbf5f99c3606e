/*
 * One leaflet page with its number, small and large image URLs and an optional link, which is null
 * when absent.
 */
package cz.welnorex.portmonka.net.model.leaflets

import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPage(
    @Json(name = "id") override val id: Long,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "image_url_big") val imageUrlBig: String,
    @Json(name = "link") val link: String? = null,
    @Json(name = "page_number") val pageNumber: Int,
) : Identifiable
