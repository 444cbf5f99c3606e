package cz.welnorex.portmonka.net.model.device

import y3.p
import y3.s

/**
 * Every field is required with no default; uuid, fcmKey and country are absent, unlike Device.
 */
@s(generateAdapter = true)
data class RegisterDeviceRequest(
    @p(name = "system")
    val system: String,
    @p(name = "system_version")
    val systemVersion: String,
    @p(name = "app_name")
    val appName: String,
    @p(name = "app_version")
    val appVersion: String,
    @p(name = "device")
    val device: String
) {
    companion object
}
