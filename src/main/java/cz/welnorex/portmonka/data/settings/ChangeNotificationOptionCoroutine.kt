/*
 * Sends a ChangeOptionsRequest to the user API through safeApiCall on the repository's IO scope.
 * Only when the result is a success does it hand the returned options to updateOptions. It then
 * returns the same result whether the call succeeded or failed.
 */
package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.profile.Options
import cz.welnorex.portmonka.net.model.profile.OptionsResponse
import cz.welnorex.portmonka.net.model.user.ChangeOptionsRequest

class ChangeNotificationOptionCoroutine(
    private val repository: SettingsRepositoryImpl,
    private val request: ChangeOptionsRequest
) {
    suspend operator fun invoke(): ApiResult<*> {
        val response = safeApiCall(
            SettingsRepositoryImpl.getIoScope(repository)
        ) {
            SettingsRepositoryImpl.getUserApi(repository).changeOptions(request)
        }
        // On success the options sent back by the server are stored locally
        if (response.isSuccess()) {
            // Both casts assume that a successful result wraps an OptionsResponse; a different
            // payload type would throw ClassCastException here.
            val options: Options = ((response as ApiResult.Success).getValue() as OptionsResponse).options
            repository.updateOptions(options)
        }
        return response
    }
}
