package cz.welnorex.portmonka.net.model.device

import y3.p
import y3.s

/**
 * Every field defaults to null, so any subset may be set. uuid is a String here, whereas Device
 * holds a UUID.
 */
@s(generateAdapter = true)
data class UpdateDeviceRequest(
    @p(name = "uuid")
    val uuid: String? = null,
    @p(name = "country")
    val country: String? = null,
    @p(name = "fcm_key")
    val fcmKey: String? = null,
    @p(name = "system")
    val system: String? = null,
    @p(name = "system_version")
    val systemVersion: String? = null,
    @p(name = "app_name")
    val appName: String? = null,
    @p(name = "app_version")
    val appVersion: String? = null,
    @p(name = "device")
    val device: String? = null
) {
    companion object
}
