/*
 * Campaign header and leaflet list; every field defaults to empty or zero.
 */
package cz.welnorex.portmonka.leaflets.campaign

data class Leaflets(
    val title: String = String(),
    val logo: String = String(),
    val color: String = String(),
    val leafletCount: Int = 0,
    val leafletsList: List<LeafletCampaignItem> = emptyList()
)
