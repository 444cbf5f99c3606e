package cz.welnorex.portmonka.passes.geofence

/**
 * Names one pass location, as a geofence's request id does ("passId☺latitude☺longitude").
 */
data class GeofenceId(
    val passId: String,
    val latitude: Double,
    val longitude: Double,
)
