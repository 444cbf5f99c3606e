/*
 * Adapts an (index, item) key function into an index-only key lambda by looking up the item in
 * items.
 */
package cz.welnorex.portmonka.leaflets.campaign

/**
 * Key function for leaflet items.
 */
internal class LeafletItemKeyLambda(
    private val key: (Int, LeafletCampaignItem) -> Any,
    private val items: List<LeafletCampaignItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
