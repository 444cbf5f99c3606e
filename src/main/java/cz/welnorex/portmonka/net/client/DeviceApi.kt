/*
 * Declares the calls that register a device and update its record. Both use the same /api/device
 * path, differ only in POST versus PUT, and both return a DeviceResponse.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.device.DeviceResponse
import cz.welnorex.portmonka.net.model.device.RegisterDeviceRequest
import cz.welnorex.portmonka.net.model.device.UpdateDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface DeviceApi {
    @POST("/api/device")
    suspend fun registerDevice(@Body registerDeviceRequest: RegisterDeviceRequest): Response<DeviceResponse>

    @PUT("/api/device")
    suspend fun updateDevice(@Body updateDeviceRequest: UpdateDeviceRequest): Response<DeviceResponse>
}
