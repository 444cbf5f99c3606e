/*
 * One leaflet page: an id used as its list key, its page number and its image URL.
 */
package cz.welnorex.portmonka.leaflets.detail

data class LeafletPage(
    val pageId: Long,
    val pageNumber: Int,
    val url: String,
)
