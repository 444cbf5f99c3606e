/*
 * Describes a partial device update in which every field is optional and defaults to null.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With Moshi's default settings null properties are skipped on encoding, so only the fields that
 * are set reach the JSON; uuid is a plain string here, not a UUID.
 */
@JsonClass(generateAdapter = true)
data class UpdateDeviceRequest(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "fcm_key")
    val fcmKey: String? = null,
    @Json(name = "system")
    val system: String? = null,
    @Json(name = "system_version")
    val systemVersion: String? = null,
    @Json(name = "app_name")
    val appName: String? = null,
    @Json(name = "app_version")
    val appVersion: String? = null,
    @Json(name = "device")
    val device: String? = null
) {
    /**
     * An empty companion allows extension functions on the type.
     */
    companion object
}
