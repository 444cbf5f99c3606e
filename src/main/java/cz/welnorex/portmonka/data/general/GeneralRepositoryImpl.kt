package cz.welnorex.portmonka.data.general

import I8.a_2
import androidx.annotation.WorkerThread
import cz.welnorex.portmonka.data.user.DeviceEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.DeviceApi
import cz.welnorex.portmonka.net.model.device.DeviceResponse
import cz.welnorex.portmonka.net.model.device.UpdateDeviceRequest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes the device row through generalDao and pushes its push token to DeviceApi. Every
 * suspend member switches to Dispatchers.IO, except updateFirebaseKeyWithoutContext.
 */
class GeneralRepositoryImpl(
    private val generalDao: CountryDao,
    private val generalApi: DeviceApi
) : GeneralRepository {

    private val io = Dispatchers.IO

    override suspend fun registerDevice(fcmToken: String) {
        withContext(io) {
            saveFirebaseToken(fcmToken)
        }
    }

    override suspend fun saveFirebaseToken(fcmToken: String): DeviceEntity =
        withContext(io) {
            generalDao.getDeviceUuid()
            // The token is stored as not yet pushed, so the push below starts from an
            // unsynchronised row.
            generalDao.insertDevice(DeviceEntity(firebaseToken = fcmToken, isTokenPushedToApi = false))
            pushFirebaseToken(fcmToken)
            DeviceEntity()
        }

    // Inserts the default countries when any of them is missing
    @WorkerThread
    override fun clearCache() {
        // Inserts both defaults when any id in CountryEntity.COUNTRY_IDS is missing, not only the
        // missing one.
        if (!generalDao.getCountryIds().containsAll(CountryEntity.COUNTRY_IDS)) {
            generalDao.insertCountries(
                listOf(CountryEntity(name = "cs", id = 1), CountryEntity(name = "sk", id = 2))
            )
        }
    }

    /**
     * Any failure is logged and swallowed, so callers always get Unit.
     */
    override fun clearToken(): Unit = try {
        generalDao.insertDevice(DeviceEntity())
    } catch (exception: Exception) {
        a_2.a.c(exception)
    }

    override suspend fun updateFirebaseKey(): Unit =
        withContext(io) {
            updateFirebaseKeyWithoutContext()
        }

    override suspend fun getDeviceUuid(): UUID? =
        withContext(io) {
            generalDao.getDeviceUuid()
        }

    override suspend fun updateDevice(updateRequest: UpdateDeviceRequest): DeviceResponse? =
        withContext(io) {
            val result = safeApiCall(io) { generalApi.updateDevice(updateRequest) }
            // Any failed result, API error or otherwise, yields null.
            if (result.isSuccess) (result as ApiResult.Success<DeviceResponse>).value
            else null
        }

    suspend fun pushFirebaseToken(token: String): Unit = withContext(io) {
        val deviceUuid = generalDao.getDeviceUuid()
        val tokenIsNotSynchronized = !generalDao.hasUpdatedToken()
        a_2.a.i("FCM")
        a_2.a.a("trying to update {tokenIsNotSynchronized: $tokenIsNotSynchronized}")
        // Returns when the stored token is already marked as pushed, so no request is sent.
        if (!tokenIsNotSynchronized) return@withContext

        val result: ApiResult<DeviceResponse> =
            safeApiCall(io) { generalApi.updateDevice(UpdateDeviceRequest(deviceUuid.toString(), firebaseToken = token)) }
        if (result.isSuccess) {
            a_2.a.i("FCM")
            a_2.a.a("new token set to device")
            // The flag is set only on success. Failed calls leave it unset, so a later
            // updateFirebaseKey sends the token again.
            generalDao.markTokenUpdated()
        } else if (result.isApiError) {
            a_2.a.i("FCM")
            a_2.a.a("response $result")
        }
    }

    /**
     * Same steps as pushFirebaseToken, but the token comes from the DAO and the caller picks the
     * dispatcher.
     */
    suspend fun updateFirebaseKeyWithoutContext() {
        val deviceUuid = generalDao.getDeviceUuid()
        // With no stored token there is nothing to push, and the API is never called.
        val token = generalDao.getFirebaseToken()
            ?: return
        val tokenIsNotSynchronized = !generalDao.hasUpdatedToken()
        a_2.a.i("FCM")
        a_2.a.a("trying to update {tokenIsNotSynchronized: $tokenIsNotSynchronized}")
        if (!tokenIsNotSynchronized) return

        val result: ApiResult<DeviceResponse> =
            safeApiCall(io) { generalApi.updateDevice(UpdateDeviceRequest(deviceUuid.toString(), firebaseToken = token)) }
        if (result.isSuccess) {
            a_2.a.i("FCM")
            a_2.a.a("new token set to device")
            generalDao.markTokenUpdated()
        } else if (result.isApiError) {
            a_2.a.i("FCM")
            a_2.a.a("response $result")
        }
    }
}
