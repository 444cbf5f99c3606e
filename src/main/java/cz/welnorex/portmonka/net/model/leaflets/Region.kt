package cz.welnorex.portmonka.net.model.leaflets

import y3.p
import y3.s

/**
 * Unlike Leaflet.regions, regionCities is non-null and has no default.
 */
@s(generateAdapter = true)
data class Region(
    @p(name = "region_cities") val regionCities: List<String>,
    @p(name = "region_id") val regionId: Long,
    @p(name = "region_name") val regionName: String,
)
