/*
 * Coordinates a user's settings between the backend, reached through UserApi, and the local
 * database, reached through SettingsDao and UserDao. Each suspend operation switches to one IO
 * dispatcher, and network calls are wrapped in safeApiCall so that failures come back as an
 * ApiResult instead of being thrown. Changing the country updates the backend first and then
 * writes locally only after that call succeeds. Several operations hand the whole repository to
 * helper objects. The internal fields are exposed through static accessors and a top-level
 * function so that code given a repository can reach them. Reactive state is read from DAO flows
 * shifted onto the IO dispatcher.
 */
package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.data.user.UserProfileEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.Options
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.user.ChangeOptionsRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SettingsRepositoryImpl(
    internal val userApi: UserApi,
    internal val settingsDao: SettingsDao,
    internal val userDao: UserDao,
) : SettingsRepository {

    /**
     * Throws IllegalArgumentException from requireNotNull when no current user is stored, so
     * callers such as isUserAnonymous fail instead of returning a default.
     */
    private suspend fun getUserEntity(): UserEntity = withContext(io) { requireNotNull(userDao.getCurrentUser()) }

    /**
     * A new flowOn-wrapped flow is built on every property read, and the DAO query runs on io
     * while the collector keeps its own context.
     */
    override val notificationsFlow: Flow<Boolean>
        get() = settingsDao.getNotificationsOnFlow().flowOn(io)

    // The options the backend answers are stored, so notificationsFlow follows the switch.
    override suspend fun disableNotifications() = changeNotificationOption(ChangeOptionsRequest(fcmGlobal = false))

    override suspend fun enableNotifications() = changeNotificationOption(ChangeOptionsRequest(fcmGlobal = true))

    /**
     * The outer withContext and the safeApiCall dispatcher are the same io, so the switch costs
     * nothing extra.
     */
    override suspend fun fetchProfile() = withContext(io) {
        safeApiCall(io) {
            userApi.getAccount(null)
        }
    }

    override suspend fun turnOnFullBrightness() {
        withContext(io) {
            turnOnFullBrightnessContinuation(this@SettingsRepositoryImpl)
        }
    }

    override suspend fun turnOffFullBrightness() {
        withContext(io) {
            turnOffFullBrightnessContinuation(this@SettingsRepositoryImpl)
        }
    }

    /**
     * This one dispatcher is used for all database and network work, and the companion's
     * getIoScope hands it out.
     */
    internal val io: CoroutineDispatcher = Dispatchers.IO

    override fun getUserSocialAccountsFlow(): Flow<List<SocialAccountEntity>> {
        // Emits the social accounts of the current profile, skipping emissions without a profile
        val accountsFlow = object : Flow<List<SocialAccountEntity>> {
            // The social-account lookup runs inside the upstream collector, so each profile
            // emission is fully handled before the next one is processed.
            override suspend fun collect(collector: FlowCollector<List<SocialAccountEntity>>) {
                userDao.observeUserProfile().collect(
                    object : FlowCollector<UserProfileEntity?> {

                        override suspend fun emit(value: UserProfileEntity?) {
                            val socialAccounts = value?.let {
                                userDao.getSocialAccounts(it.id)
                            }

                            socialAccounts?.let { socialAccounts ->
                                collector.emit(socialAccounts)
                            }
                        }
                    },
                )
            }
        }

        // flowOn(io) moves both the profile observation and each per-profile account query onto
        // io.
        return accountsFlow.flowOn(io)
    }

    override suspend fun isFullBrightnessOn(): Boolean = withContext(io) {
        settingsDao.isFullBrightnessSet()
    }

    override val isFullBrightnessSetFlow: Flow<Boolean>
        get() = settingsDao.isFullBrightnessSetFlow().flowOn(io)

    /**
     * Returns setCountry's Boolean, so a failed API call yields false and the local country stays
     * unchanged.
     */
    override suspend fun setCountrySk() = withContext(io) {
        setCountry(Country.SK) {
            settingsDao.setCountryIdToTwo()
        }
    }

    override suspend fun addSocialAccount(socialNetwork: SocialNetwork, token: String) =
        withContext(io) {
            // The helper's untyped result is cast, so a non-ApiResult value would throw
            // ClassCastException here.
            AddSocialAccountCoroutine(this@SettingsRepositoryImpl, socialNetwork, token)() as ApiResult<*>
        }

    override suspend fun removeSocialAccount(socialNetwork: SocialNetwork) = withContext(io) {
        safeApiCall(io) {
            userApi.removeSocialAccount(socialNetwork.nameString)
        }
    }

    override suspend fun updateOptions(options: Options) {
        withContext(io) {
            updateDbUserOptionsContinuation(options, this@SettingsRepositoryImpl)
        }
    }

    override suspend fun changeNotificationOption(request: ChangeOptionsRequest): ApiResult<*> =
        withContext(io) { ChangeNotificationOptionCoroutine(this@SettingsRepositoryImpl, request)() }

    override suspend fun getSelectedCountry(): CountryEntity? =
        withContext(io) { SelectedCountryCoroutine(this@SettingsRepositoryImpl)() as CountryEntity? }

    /**
     * This call is not wrapped in withContext, so the helper is invoked on the caller's context.
     */
    override suspend fun getSelectedCountryFlow(): Flow<CountryEntity?> =
        SelectedCountryFlowCoroutine(this@SettingsRepositoryImpl)() as Flow<CountryEntity?>

    override suspend fun getUser(): UserEntity? =
        withContext(io) { UserCoroutine(this@SettingsRepositoryImpl)() as UserEntity? }

    override suspend fun setCountryCs(): Boolean = withContext(io) {
        setCountry(Country.CS) {
            settingsDao.setCountryIdToOne()
        }
    }

    override suspend fun setGdprPreferences(hasAgreed: Boolean) = withContext(io) {
        safeApiCall(io) {
            userApi.changeOptions(
                ChangeOptionsRequest(
                    termsGdpr = hasAgreed,
                ),
            )
        }
    }

    // Sends the country to the API and runs the local update only when the call succeeded
    private suspend fun setCountry(country: Country, dbSuccessAction: () -> Unit) =
        withContext(io) {
            with(ChangeOptionsRequest.Companion) {
                // The request sets only country, and the other option fields are left at the
                // request's defaults.
                safeApiCall(io) {
                    userApi.changeOptions(
                        ChangeOptionsRequest(
                            country = country.nameString,
                        ),
                    )
                }.isSuccess().also {
                    // also passes the success flag through unchanged after optionally running the
                    // local write, which runs on io because it is inside withContext.
                    if (it) {
                        dbSuccessAction()
                    }
                }
            }
        }

    override suspend fun isUserAnonymous() = withContext(io) {
        // Only an exact ANONYMOUS grant type counts as anonymous.
        getUserEntity().grantType == GrantType.ANONYMOUS
    }

    override suspend fun hasPassword() = withContext(io) {
        // Comparing with true turns a missing profile, or a null hasPassword, into false.
        userDao.getUserProfile()?.hasPassword == true
    }

    /**
     * JvmStatic accessors let Java-style static callers read the internal fields of a given
     * repository instance.
     */
    companion object {
        @JvmStatic
        fun getIoScope(repository: SettingsRepositoryImpl): CoroutineDispatcher = repository.io

        @JvmStatic
        fun getUserApi(repository: SettingsRepositoryImpl): UserApi = repository.userApi

        @JvmStatic
        fun getUserDao(repository: SettingsRepositoryImpl): UserDao = repository.userDao
    }
}

/**
 * A top-level accessor for settingsDao, which the companion does not provide.
 */
internal fun getSettingsDao(repository: SettingsRepositoryImpl): SettingsDao = repository.settingsDao
