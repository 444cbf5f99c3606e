/*
 * Registers this device with the backend, sending the OS name, SDK level, app version, brand and
 * model, and stores the returned UUID when the call succeeds.
 */
package cz.welnorex.portmonka.data.general

import android.os.Build
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.device.DeviceResponse
import cz.welnorex.portmonka.net.model.device.RegisterDeviceRequest

internal suspend fun GeneralRepositoryImpl.registerDeviceCoroutine(versionCode: String): DeviceResponse? {
    val result = safeApiCall(io) {
        generalApi.registerDevice(
            registerDeviceRequest = RegisterDeviceRequest(
                system = "android",
                systemVersion = Build.VERSION.SDK_INT.toString(),
                appName = "Portmonka",
                appVersion = versionCode,
                device = "${Build.BRAND}, ${Build.MODEL}"
            )
        )
    }
    // Any non-success result returns null. updateDeviceUuid only changes existing device rows, so
    // nothing is stored when device_entity is empty.
    if (result.isSuccess()) {
        val response = (result as ApiResult.Success<DeviceResponse>).getValue()
        generalDao.updateDeviceUuid(response.device.uuid)
        return response
    }
    return null
}
