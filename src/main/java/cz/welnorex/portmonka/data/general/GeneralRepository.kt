package cz.welnorex.portmonka.data.general

import cz.welnorex.portmonka.net.model.device.DeviceResponse
import cz.welnorex.portmonka.net.model.device.UpdateDeviceRequest
import java.util.UUID

interface GeneralRepository {

    /**
     * Returns null when the call fails. On success, the returned uuid is also stored locally.
     */
    suspend fun registerDevice(versionCode: String): DeviceResponse?

    suspend fun getDeviceUuid(): UUID?

    suspend fun getFirebaseToken(): String?

    suspend fun saveFirebaseToken(token: String)

    suspend fun updateDevice(deviceRequest: UpdateDeviceRequest): DeviceResponse?
    /**
     * Sends the stored push token to the backend unless it was already sent.
     */
    suspend fun updateFirebaseKey()

    fun clearCache()
    fun clearToken()
}
