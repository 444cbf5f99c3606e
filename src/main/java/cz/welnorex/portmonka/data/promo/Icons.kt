/*
 * Moshi model holding the icon data read from the "android" key.
 */
package cz.welnorex.portmonka.data.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icons(
    @Json(name = "android") val android: IconsData
)
