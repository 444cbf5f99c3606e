/*
 * Android icon URLs or names for an active and an inactive state; either may be absent.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class IconsData(
    @Json(name = "active") val active: String?,
    @Json(name = "inactive") val inactive: String?
)
