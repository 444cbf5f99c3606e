package cz.welnorex.portmonka.net.model.device

import y3.p
import y3.s

/**
 * Holds exactly one Device, which is non-nullable here.
 */
@s(generateAdapter = true)
data class DeviceResponse(
    @p(name = "device")
    val device: Device
)
