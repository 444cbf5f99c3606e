/*
 * Immutable pairing of a leaflet id and name, compared by value.
 */
package app.leaflet

data class LeafletClickData(
    val leafletId: Long,
    val leafletName: String
) {}
