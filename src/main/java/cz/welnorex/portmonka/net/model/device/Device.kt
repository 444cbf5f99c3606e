package cz.welnorex.portmonka.net.model.device

import java.util.UUID

import y3.p
import y3.s

/**
 * Only uuid is required; every other field defaults to null, so a Device can be built from its
 * uuid alone.
 */
@s(generateAdapter = true)
data class Device(
    @p(name = "uuid")
    val uuid: UUID,
    @p(name = "fcm_key")
    val fcmKey: String? = null,
    @p(name = "country")
    val country: String? = null,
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
)
