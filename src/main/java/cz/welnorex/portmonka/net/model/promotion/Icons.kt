package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Icons model
 */
@JsonClass(generateAdapter = true)
internal data class Icons(
    @Json(name = "android") val android: IconsData
)
