/*
 * Carries the five device facts sent at registration, each a required non-null string with no
 * default.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
    @Json(name = "system")
    val system: String,
    @Json(name = "system_version")
    val systemVersion: String,
    @Json(name = "app_name")
    val appName: String,
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "device")
    val device: String
) {
    /**
     * An empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
