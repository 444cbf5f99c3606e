package q9

import app.leaflet.LeafletItem

/**
 * Hears a click on a leaflet row of the older lists.
 */
interface LeafletListener {
    fun onLeafletClicked(leaflet: LeafletItem)
}
