/*
 * A selectable region, as an id paired with its display text.
 */
package cz.welnorex.portmonka.leaflets.campaign

data class LeafletCampaignRegion(
    val id: Long = 0,
    val text: String = ""
)
