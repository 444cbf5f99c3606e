package cz.welnorex.portmonka.data.user

import analytics2.UserIdSetter
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import config.NetConfiguration
import country.currentCountry
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.OptionsResponse
import cz.welnorex.portmonka.net.model.profile.UserAccount
import cz.welnorex.portmonka.net.model.user.RegisterRequest
import events.UnauthorizedEventDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import legacy.CacheStore
import timber.log.Timber
import upload.createPart

class UserRepositoryImpl(
    private val api: UserApi,
    private val userDao: UserDao,
    private val eventDao: UnauthorizedEventDao,
    private val generalRepository: GeneralRepository,
    private val settingsRepository: SettingsRepository,
    private val legacyRepository: CacheStore,
    private val analyticsRepository: UserIdSetter,
    private val netConfiguration: NetConfiguration,
    private val sharedPreferences: SharedPreferences
) : UserRepository {

    companion object {
        private const val CONTENT_NAME = "image"
        private const val KEY_SHARED_LAST_LOGIN_EMAIL = "key_shared_last_login_email"
        private const val KEY_SHARED_LOGIN_TYPE = "key_shared_login_type"
    }

    private val io: CoroutineDispatcher = Dispatchers.IO

    /**
     * Emits true while the DAO reports a logged-in user id. flowOn moves the DAO work upstream
     * onto IO.
     */
    override fun isUserLoggedInFlow(): Flow<Boolean> = userDao.observeLoggedInUserId()
        .map { it != null }
        .flowOn(io)

    override fun observeUserProfile(): Flow<UserProfileEntity?> = userDao.observeUserProfile()

    /**
     * The profile is fetched even with no stored user. The account update is then skipped, and
     * countries reload only when force is set. The API result is returned either way.
     */
    override suspend fun loadUserProfile(force: Boolean) = withContext(io) {
        val user = userDao.getUser()
        val result = safeApiCall(io) { api.getProfile() }
        if (result is ApiResult.Success) {
            if (user != null) {
                updateAccount(user.id, result.getValue().account, user.clientHash)
            }
            if (force) {
                loadCountries()
            }
        }
        result
    }

    override suspend fun updateSettings() {
        loadUserProfile(true)
    }

    override suspend fun refreshSession(): UserEntity? = withContext(io) {
        // try to read it from db or fetch it otherwise
        val readSession = userDao.getUser()
        // Returns null, not the new user, when no session was stored, even if the anonymous
        // registration below succeeds, so callers must read the session again.
        if (readSession != null) {
            readSession
        } else {
            // Records the anonymous login type in preferences before registering, so
            // getSessionState reports ANONYMOUS even if registration then fails.
            savePasswordHash(GrantType.ANONYMOUS.grantType)
            registerUser()
            null
        }
    }

    private suspend fun saveLoginResponse(
        response: LoginResponse,
        grantType: GrantType,
        clientHash: String,
        newsLetterChecked: Boolean?
    ): Boolean {
        var accessToken: String? = null
        var refreshToken: String? = null
        with(response) {
            accessToken = response.accessToken
            refreshToken = response.refreshToken
        }
        var domain = currentCountry()
        // the Slovak domain has id 2, every other country falls back to 1
        var domainId = when (domain) {
            Country.SK -> 2L
            else -> 1L
        }
        val userEntity = UserEntity(accessToken, refreshToken, grantType, clientHash, domainId)
        val userId = userDao.loginNewUser(userEntity)
        // Only named logins get a SyncWithAnonymousEntity, keyed by the row id returned from
        // loginNewUser.
        if (grantType != GrantType.ANONYMOUS) {
            userDao.insertSyncWithAnonymous(
                SyncWithAnonymousEntity(userEntity = userId)
            )
        }
        // A null flag skips the newsletter call. The call's outcome never changes the result,
        // because the session is already stored.
        newsLetterChecked?.let {
            val result = settingsRepository.setNewsletter(it)
            if (result is ApiResult.Success) {
                settingsRepository.updateOptions(result.getValue().options)
            }
        }
        // Always true once the session is written. Only callers return false, when device
        // registration or the API call fails.
        return true
    }

    override suspend fun signInWithCredentials(email: String, password: String): Boolean {
        return loginRequest(
            loginRequest = LoginRequest(
                grantType = GrantType.PASSWORD.grantType,
                clientId = netConfiguration.clientId,
                clientSecret = netConfiguration.clientSecret,
                username = email,
                password = password
            ),
            type = GrantType.PASSWORD,
            loginHash = email,
            appVersion = "5.0.44",
            newsLetterChecked = null
        )
    }

    suspend fun loginRequest(
        loginRequest: LoginRequest,
        type: GrantType,
        loginHash: String,
        appVersion: String,
        newsLetterChecked: Boolean?
    ): Boolean {
        // Logging in needs a registered device. Without a device uuid, the login call is never
        // made.
        val deviceUuid = generalRepository.registerDevice(appVersion) ?: return false
        val result = safeApiCall(io) { api.login(deviceUuid, loginRequest) }
        return withContext(io) {
            if (result is ApiResult.Success) {
                saveLoginResponse(result.getValue(), type, loginHash, newsLetterChecked)
            } else {
                false
            }
        }
    }

    override fun observeCurrentUser(): Flow<UserEntity?> {
        return userDao.observeUser()
    }

    override fun getSessionState(): LastLogin? {
        // Returns null when the stored type is missing or not in LoginType.map, even if an email
        // hash is stored.
        val type = sharedPreferences.getString(KEY_SHARED_LOGIN_TYPE, null)?.let { LoginType.map[it] }
        val lastHash = sharedPreferences.getString(KEY_SHARED_LAST_LOGIN_EMAIL, null)
        return type?.let {
            LastLogin(type, lastHash)
        }
    }

    override fun getAuthTokenDirect(): String {
        // runBlocking holds the calling thread until the DAO read finishes.
        return runBlocking(io) {
            "Bearer " + userDao.getAccessToken()
        }
    }

    override fun getPassHash(): String? {
        return runBlocking(io) {
            userDao.getPassHash()
        }
    }

    /**
     * Stores the login type under the login-type key and always returns Unit.
     */
    override fun savePasswordHash(loginType: String): Unit? {
        sharedPreferences.edit {
            putString(KEY_SHARED_LOGIN_TYPE, loginType)
        }
        return Unit
    }

    override fun saveProfileInfoHash(hash: String) {
        sharedPreferences.edit {
            putString(KEY_SHARED_LAST_LOGIN_EMAIL, hash)
        }
    }

    override fun updatePassHash(hash: String) {
        runBlocking(io) {
            userDao.updatePassHash(hash)
        }
    }

    override suspend fun resetPassword() {
        withContext(io) {
            userDao.resetLoginInfo()
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String, confirmNewPassword: String) =
        withContext(io) {
            safeApiCall(io) { api.changePassword(oldPassword, newPassword, confirmNewPassword) }
        }

    private suspend fun updateAccount(userId: Long, account: UserAccount, clientHash: String) = withContext(io) {
        userDao.updateUserAccount(userId, account)
        // Exceptions from the hash update are logged and turned into false, so this call never
        // throws for them.
        updateUserSafely(userId, clientHash, account.email)
    }

    override suspend fun loadCountries() = withContext(io) {
        val countries = safeApiCall(io) { api.getCountries() }
        when (countries) {
            is ApiResult.Success -> {
                // Each country is synced one by one. A failed fetch is only logged, leaving the
                // stored countries as they were.
                countries.value.countries.map {
                    generalRepository.syncOrInsert(it, GeneralRepository.GeneralRepositoryEntity.COUNTRY)
                }
            }

            else -> {
                Timber.e("Can't fetch new countries")
            }
        }
    }

    override suspend fun getUserProfile() = withContext(io) {
        userDao.getUserProfile()
    }

    override suspend fun saveProfile(
        userProfile: UserProfileEntity,
        imagePath: String?,
        matrix: androidx.navigation.compose.n_2
    ) = withContext(io) {
        if (imagePath != null) {
            // The upload's result is not checked. The profile update below is sent either way.
            uploadProfilePicture(imagePath) { }
        }
        val result = safeApiCall(io) { api.updateProfile(userProfile) }
        if (result is ApiResult.Success) {
            // The stored profile is refreshed only after a successful update. A failed update
            // leaves it unchanged.
            refreshUserProfile()
        }
        result
    }

    suspend fun refreshUserProfile() = withContext(io) {
        val result = safeApiCall(io) { api.getProfile() }
        if (result is ApiResult.Success) {
            userDao.updateUserProfile(UserProfileEntity.from(result.getValue()))
        }
        result
    }

    private suspend fun updateUserSafely(userId: Long, userHash: String, email: String): Boolean {
        return try {
            withContext(io) {
                userDao.updateUserHash(userId, userHash, email)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
    }

    override suspend fun signInWithFacebook(token: com.facebook.a_2) = withContext(io) {
        val loginRequest = LoginRequest(
            grantType = GrantType.FB.grantType,
            clientId = netConfiguration.clientId,
            clientSecret = netConfiguration.clientSecret,
            accessToken = token.m.toString()
        )
        val hash = ""
        loginRequest(loginRequest, GrantType.FB, hash, "5.0.44", true)
    }

    override suspend fun signInWithGoogle(account: GoogleSignInAccount) = withContext(io) {
        val googleRequest = LoginRequest(
            grantType = GrantType.GOOGLE.grantType,
            clientId = netConfiguration.clientId,
            clientSecret = netConfiguration.clientSecret,
            code = account.serverAuthCode,
            redirectUri = account.idToken
        )
        // The request's hashCode serves as the stored client hash for Google logins.
        loginRequest(googleRequest, GrantType.GOOGLE, googleRequest.hashCode().toString(), "5.0.44", true)
    }

    override suspend fun deleteProfilePhoto() = safeApiCall(io) {
        api.deleteProfilePhoto()
    }

    private suspend fun uploadProfilePicture(imagePath: String, onProgress: (Int) -> Unit) = run {
        val part = createPart(imagePath, onProgress, "profilePicture")
        safeApiCall(io) { api.uploadProfilePhoto(part) }
    }

    override suspend fun registerUser() = withContext(io) {
        val result = safeApiCall(io) { api.register() }
        if (result is ApiResult.Success) {
            // Anonymous registration stores an empty client hash and sends newsletter = false
            // through saveLoginResponse.
            saveLoginResponse(
                response = result.getValue(),
                grantType = GrantType.ANONYMOUS,
                clientHash = "",
                newsLetterChecked = false
            )
        } else {
            false
        }
    }

    override suspend fun deleteAccount() {
        withContext(Dispatchers.IO) {
            userDao.deleteSession()
            eventDao.deleteEvents()
        }
    }

    override suspend fun deleteRemoteAccount() = withContext(io) {
        safeApiCall(io) { api.deleteAccount() }
    }

    override suspend fun loginWithEmail(email: String, pass: String): ApiResult<OptionsResponse> {
        val user = refreshSession()
        // True only when a stored anonymous session already existed. When refreshSession had to
        // create one, it returned null, so this stays false.
        val shouldRegister = user?.grantType == GrantType.ANONYMOUS
        val request = RegisterRequest(email, pass, pass, currentCountry().nameString)
        val result = safeApiCall(io) { api.register(request) }
        // Both a successful result and an existing anonymous session are needed before the device
        // uuid is fetched.
        if (result.isSuccess() && shouldRegister) {
            generalRepository.getDeviceUuid()
        }
        return result
    }

    override suspend fun signInAnonymously() = withContext(io) {
        loginRequest(
            loginRequest = LoginRequest(
                grantType = GrantType.ANONYMOUS.grantType,
                clientId = netConfiguration.clientId,
                clientSecret = netConfiguration.clientSecret
            ),
            type = GrantType.ANONYMOUS,
            loginHash = "",
            appVersion = "5.0.44",
            newsLetterChecked = true
        )
    }

    override suspend fun completeTutorial() = withContext(io) {
        safeApiCall(io) { api.finishTutorial() }
    }

    override suspend fun forgottenPasswordSubmit(email: String) = safeApiCall(io) {
        api.callForgottenPassword(email)
    }

    override suspend fun updateCardSortType(type: SortType) {
        withContext(io) {
            safeApiCall(io) { api.updateCardSort(type.toBackendString()) }
        }
    }

    override suspend fun clearContentHashes() {
        withContext(Dispatchers.IO) {
            // Clearing only these two hashes leaves all other general repository data in place.
            generalRepository.clearHash(GeneralRepository.GeneralRepositoryEntity.SPLASH)
            generalRepository.clearHash(GeneralRepository.GeneralRepositoryEntity.TUTORIAL)
        }
    }

    override suspend fun logOut() {
        // Unlike deleteAccount, logging out also clears everything held by the general repository.
        withContext(Dispatchers.IO) {
            eventDao.deleteEvents()
            userDao.deleteSession()
            generalRepository.clearAll()
        }
    }
}
