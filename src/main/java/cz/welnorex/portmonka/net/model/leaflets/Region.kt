/*
 * Region id, name and city names from a leaflet's regions array; all three fields must be present.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
    @Json(name = "region_cities") val regionCities: List<String>,
    @Json(name = "region_id") val regionId: Long,
    @Json(name = "region_name") val regionName: String,
)
