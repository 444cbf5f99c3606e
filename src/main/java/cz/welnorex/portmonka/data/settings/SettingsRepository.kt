/*
 * Declares the settings operations: two Boolean flows for notifications and full brightness, calls
 * that return ApiResult for the caller to inspect, and plain suspend reads and toggles for
 * brightness, country, user and social accounts. The notification toggles, option changes, profile
 * fetch, social account changes and GDPR call return ApiResult. The brightness toggles and country
 * setters do not.
 */
package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.profile.Options
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.user.ChangeOptionsRequest
import kotlinx.coroutines.flow.Flow

/**
 * Calls that reach the API return its ApiResult, so callers must inspect it.
 */
interface SettingsRepository {

    val notificationsFlow: Flow<Boolean>

    val isFullBrightnessSetFlow: Flow<Boolean>

    suspend fun disableNotifications(): ApiResult<*>

    suspend fun enableNotifications(): ApiResult<*>

    /**
     * Sends changed options; on success stores the options the backend answers with.
     */
    suspend fun changeNotificationOption(request: ChangeOptionsRequest): ApiResult<*>

    suspend fun fetchProfile(): ApiResult<*>

    /**
     * The brightness toggles return nothing, unlike the notification toggles, so no ApiResult
     * comes back from them.
     */
    suspend fun turnOnFullBrightness()

    suspend fun turnOffFullBrightness()

    suspend fun isFullBrightnessOn(): Boolean

    /**
     * This function does not suspend; it only hands back a Flow of the user's social accounts for
     * the caller to collect.
     */
    fun getUserSocialAccountsFlow(): Flow<List<SocialAccountEntity>>

    suspend fun addSocialAccount(socialNetwork: SocialNetwork, token: String): ApiResult<*>

    suspend fun removeSocialAccount(socialNetwork: SocialNetwork): ApiResult<*>

    /**
     * Stores the backend's notification and newsletter options locally.
     */
    suspend fun updateOptions(options: Options)

    /**
     * The country setters report a Boolean, and this contract does not define its meaning.
     */
    suspend fun setCountrySk(): Boolean

    suspend fun setCountryCs(): Boolean

    /**
     * hasAgreed carries the GDPR choice to send. The returned ApiResult tells whether the call
     * succeeded.
     */
    suspend fun setGdprPreferences(hasAgreed: Boolean): ApiResult<*>

    suspend fun getSelectedCountry(): CountryEntity?

    suspend fun getSelectedCountryFlow(): Flow<CountryEntity?>

    suspend fun getUser(): UserEntity?

    suspend fun isUserAnonymous(): Boolean

    suspend fun hasPassword(): Boolean
}
