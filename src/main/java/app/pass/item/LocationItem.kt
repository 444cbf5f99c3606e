package app.pass.item

data class LocationItem(
    private val id: String,
    private val latitude: Double,
    private val longitude: Double,
    private val titleText: String,
    private val messageText: String,
    private val radiusInMeters: Long?
) {
    val fenceRequestId: String

    init {
        // Joins the id and coordinates into one request identifier
        this.fenceRequestId = listOf(id, latitude, longitude).joinToString("☺")
    }

    companion object
}
