package cz.welnorex.portmonka.leaflets.campaign

/**
 * Content type lambda for leaflet items.
 */
internal class LeafletItemTypeLambda(
    private val items: List<LeafletCampaignItem>,
) : (Int) -> Any? {
    /**
     * Every item gets null, so Compose treats all items as one type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
