package e8

/**
 * The leaflet of a card's offers page to open: its campaign and the leaflet.
 */
data class LeafletDetail(val campaignId: Long, val leafletId: Long)
