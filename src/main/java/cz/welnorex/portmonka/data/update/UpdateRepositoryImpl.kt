/*
 * Fetches the remote update configuration, keeps it in memory and compares the running version
 * code against it. showUpdateScreen downloads again on every call, and getAndroidConfig only reads
 * the cached response, so it returns null until one download has succeeded.
 */
package cz.welnorex.portmonka.data.update

import base.BaseRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.UpdateConfigApi
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import cz.welnorex.portmonka.net.model.update.UpdateConfigResponse
import cz.welnorex.portmonka.net.model.update.UpdateType
import kotlinx.coroutines.Dispatchers

class UpdateRepositoryImpl(private val updateApi: UpdateConfigApi) : BaseRepository(), UpdateRepository {
    /**
     * Holds the last successful response; a failed download keeps the previous value.
     */
    private var config: UpdateConfigResponse? = null

    override suspend fun showUpdateScreen(versionCode: Int): UpdateType? {
        // A failed fetch returns null, the same result as an up-to-date version.
        if (!downloadUpdateData()) return null
        val androidConfig = config?.versions?.android
        val blockedVersions = androidConfig?.blockVersions ?: emptyList()
        val allowedInVersions = androidConfig?.allowSinceVersions ?: 0
        val mandatoryLevel = androidConfig?.type ?: UpdateType.MANDATORY

        // A missing minimum counts as 0. For example, a minimum of 40 with version 38 returns the
        // configured type, or MANDATORY when none is set.
        return if (!blockedVersions.contains(versionCode) && allowedInVersions <= versionCode) {
            null
        } else {
            mandatoryLevel
        }
    }

    override fun getAndroidConfig(): AndroidConfig? {
        return config?.versions?.android
    }

    suspend fun downloadUpdateData(): Boolean {
        val result = safeApiCall(Dispatchers.IO) {
            updateApi.getUpdateConfig()
        }
        if (result.isSuccess()) {
            config = (result as ApiResult.Success<UpdateConfigResponse>).getValue()
        }
        return result.isSuccess()
    }
}
