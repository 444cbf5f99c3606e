/*
 * Device registration, FCM token handling and country seeding, on top of a DAO and the device API.
 * Each public suspend method switches to Dispatchers.IO before delegating. A token push reads the
 * device UUID from the DAO and skips the call when the DAO reports the token as already updated.
 * Otherwise it calls updateDevice through safeApiCall and marks the token updated only on success.
 * On a failure the flag is left unset, so a later call sends the token again.
 */
package cz.welnorex.portmonka.data.general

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
import timber.log.Timber

class GeneralRepositoryImpl(
    internal val generalDao: CountryDao,
    internal val generalApi: DeviceApi
) : GeneralRepository {

    /**
     * This one dispatcher is shared by every withContext and safeApiCall in the class.
     */
    internal val io = Dispatchers.IO

    override suspend fun registerDevice(versionCode: String): DeviceResponse? =
        withContext(io) {
            registerDeviceCoroutine(versionCode)
        }

    override suspend fun saveFirebaseToken(fcmToken: String) =
        withContext(io) {
            // The token is stored as not yet pushed; updateFirebaseKey sends it.
            saveFirebaseTokenCoroutine(fcmToken)
        }

    override suspend fun getFirebaseToken(): String? =
        withContext(io) {
            getFirebaseTokenCoroutine()
        }

    // Inserts the default countries when any of them is missing
    @WorkerThread
    override fun clearCache() {
        // Nothing is inserted when every id in CountryEntity.COUNTRY_IDS is already present.
        if (!generalDao.getCountryIds().containsAll(CountryEntity.COUNTRY_IDS)) {
            generalDao.insertCountries(
                listOf(CountryEntity(countryCode = "cs", id = 1), CountryEntity(countryCode = "sk", id = 2))
            )
        }
    }

    /**
     * Any exception from the insert is logged and swallowed, so the caller always gets Unit.
     */
    override fun clearToken(): Unit = try {
        generalDao.insertDevice(DeviceEntity())
    } catch (exception: Exception) {
        Timber.e(exception)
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
            // Every non-success result is collapsed to null, so callers cannot tell an API error
            // from any other failure.
            if (result.isSuccess()) (result as ApiResult.Success<DeviceResponse>).getValue()
            else null
        }

    /**
     * Works like updateFirebaseKeyWithoutContext, except that the token comes from the argument
     * instead of the DAO.
     */
    suspend fun pushFirebaseToken(token: String): Unit = withContext(io) {
        val deviceUuid = generalDao.getDeviceUuid()
        val tokenIsNotSynchronized = !generalDao.hasUpdatedToken()
        // Timber.tag applies only to the next log call, so it is repeated before each Timber.d.
        Timber.tag("FCM")
        Timber.d("trying to update {tokenIsNotSynchronized: $tokenIsNotSynchronized}")
        // Returns early when hasUpdatedToken() is true; the double negation means a token that is
        // already synchronized is not sent.
        if (!tokenIsNotSynchronized) return@withContext

        val result: ApiResult<DeviceResponse> =
            safeApiCall(io) { generalApi.updateDevice(UpdateDeviceRequest(deviceUuid.toString(), fcmKey = token)) }
        if (result.isSuccess()) {
            Timber.tag("FCM")
            Timber.d("new token set to device")
            // The flag is set only after the server accepts the token.
            generalDao.markTokenUpdated()
        } else if (result.isApiError()) {
            Timber.tag("FCM")
            // Results that are neither a success nor an API error are not logged.
            Timber.d("response $result")
        }
    }

    /**
     * Does not switch dispatcher itself, so it runs on the caller's context; updateFirebaseKey
     * wraps it in io.
     */
    suspend fun updateFirebaseKeyWithoutContext() {
        val deviceUuid = generalDao.getDeviceUuid()
        val token = generalDao.getFirebaseToken()
            ?: return
        val tokenIsNotSynchronized = !generalDao.hasUpdatedToken()
        Timber.tag("FCM")
        Timber.d("trying to update {tokenIsNotSynchronized: $tokenIsNotSynchronized}")
        if (!tokenIsNotSynchronized) return

        val result: ApiResult<DeviceResponse> =
            safeApiCall(io) { generalApi.updateDevice(UpdateDeviceRequest(deviceUuid.toString(), fcmKey = token)) }
        if (result.isSuccess()) {
            Timber.tag("FCM")
            Timber.d("new token set to device")
            generalDao.markTokenUpdated()
        } else if (result.isApiError()) {
            Timber.tag("FCM")
            Timber.d("response $result")
        }
    }
}
