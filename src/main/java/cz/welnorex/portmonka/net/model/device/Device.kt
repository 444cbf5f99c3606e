/*
 * Holds one device record mapped to snake_case JSON keys through a Moshi-generated adapter.
 */
package cz.welnorex.portmonka.net.model.device

import java.util.UUID

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Decoding fails if uuid is missing or null, while absent optional keys become null; Moshi needs a
 * UUID adapter registered, since it has none built in.
 */
@JsonClass(generateAdapter = true)
data class Device(
    @Json(name = "uuid")
    val uuid: UUID,
    @Json(name = "fcm_key")
    val fcmKey: String? = null,
    @Json(name = "country")
    val country: String? = null,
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
)
