/*
 * Maps a backend leaflet model to a stored entity tagged with fixed campaign and country ids; any
 * other input type throws ClassCastException.
 */
package cz.welnorex.portmonka.data.leaflets

class LeafletEntityMapper(
    private val campaignId: Long,
    private val countryId: Long
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any =
        LeafletEntity(
            leaflet = p1 as cz.welnorex.portmonka.net.model.leaflets.Leaflet,
            campaignId = campaignId,
            countryId = countryId
        )
}
