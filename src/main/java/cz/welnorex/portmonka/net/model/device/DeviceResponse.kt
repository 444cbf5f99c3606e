/*
 * Envelope that nests one required Device under the "device" key.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceResponse(
    @Json(name = "device")
    val device: Device
)
