package cz.welnorex.portmonka.net.model.leaflets

import p4.Identifiable
import y3.p
import y3.s

/**
 * link is the only optional field here and defaults to null when not given.
 */
@s(generateAdapter = true)
data class LeafletPage(
    @p(name = "id") override val id: Long,
    @p(name = "image_url") val imageUrl: String,
    @p(name = "image_url_big") val imageUrlBig: String,
    @p(name = "link") val link: String? = null,
    @p(name = "page_number") val pageNumber: Int,
) : Identifiable
