package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A promotion segment (filter chip) with its Android icons.
 */
@JsonClass(generateAdapter = true)
data class Segment internal constructor(
    @Json(name = "icons") internal val icons: Icons,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "order") val order: Int
)
