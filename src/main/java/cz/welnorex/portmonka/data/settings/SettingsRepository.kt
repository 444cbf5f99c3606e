package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.profile.Options
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun changeNotificationOption(): ApiResult<Any?>
    suspend fun updateSettings(): ApiResult<Any?>
    suspend fun saveSettings(): ApiResult<Any?>
    suspend fun refreshSocialAccounts(): ApiResult<Any?>
    suspend fun fetchProfile(): ApiResult<Any?>
    /**
     * ChangeNotificationOptionCoroutine also calls this with the options returned by a successful
     * changeOptions call.
     */
    suspend fun updateOptions(options: Options): ApiResult<Any?>
    suspend fun loadProducts(): ApiResult<Any?>
    suspend fun setNewsletter(enabled: Boolean): ApiResult<Any?>

    suspend fun getSelectedCountry(): Any?
    suspend fun setSelectedCountry(): ApiResult<Any?>
    suspend fun getCountryCodes(): ApiResult<Any?>

    /**
     * This suspends before returning the flow, unlike the non-suspending flow getters below.
     */
    suspend fun getSelectedCountryFlow(): Flow<Any?>
    suspend fun getUser(): Any?
    fun getNotificationsFlow(): Flow<Boolean>
    fun getSocialAccountsFlow(): Flow<List<SocialAccountEntity>>
    fun isFullBrightnessSetFlow(): Flow<Boolean>

    suspend fun addSocialAccount(socialNetwork: SocialNetwork, accessToken: String): ApiResult<Any?>
    suspend fun removeSocialAccount(socialNetwork: SocialNetwork): ApiResult<Any?>
}
