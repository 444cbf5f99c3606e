/*
 * Splits update settings by platform under the keys android and ios; a missing key yields null.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Versions(
    @Json(name = "android")
    val android: AndroidConfig?,
    @Json(name = "ios")
    val ios: IosConfig?
)
