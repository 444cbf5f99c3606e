/*
 * One notification setting: the FcmOption it concerns and whether its state is on; Options scans
 * lists of these.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fcm(
    @Json(name = "option") val option: FcmOption,
    @Json(name = "state") val state: Boolean
)
