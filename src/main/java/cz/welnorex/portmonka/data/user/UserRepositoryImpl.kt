/*
 * Keeps the signed-in user's session and profile. Login, registration, token and profile calls go
 * through UserApi and safeApiCall, while the user row, tokens and profile are stored in UserDao,
 * and the last login type and profile hash are kept in SharedPreferences. getUser falls back to an
 * anonymous sign-in when no user is stored, and a mutex stops concurrent callers from each
 * starting one. Most database and network work is moved onto the IO dispatcher, but the token and
 * hash getters block their caller with runBlocking. Logging out and deleting the account also
 * clear the stored unauthorized events.
 */
package cz.welnorex.portmonka.data.user

import analytics2.UserIdSetter
import android.content.SharedPreferences
import androidx.core.content.edit
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import config.NetConfiguration
import country.currentCountry
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.UserAccount
import cz.welnorex.portmonka.net.model.user.PullAnonymousResponse
import cz.welnorex.portmonka.net.model.user.RegisterRequest
import events.UnauthorizedEvent
import events.UnauthorizedEventDao
import java.io.File
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import upload.UploadDescription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The collaborators are internal rather than private, so the same-module helpers built with
 * this@UserRepositoryImpl can reach them. Only sharedPreferences stays private to this class.
 */
class UserRepositoryImpl(
    internal val api: UserApi,
    internal val userDao: UserDao,
    internal val eventDao: UnauthorizedEventDao,
    internal val generalRepository: GeneralRepository,
    internal val settingsRepository: SettingsRepository,
    internal val analyticsRepository: UserIdSetter,
    internal val netConfiguration: NetConfiguration,
    private val sharedPreferences: SharedPreferences
) : UserRepository {

    /**
     * Both keys are written only by savePasswordHash and saveProfileInfoHash and read back by
     * getSessionState. CONTENT_NAME names the upload in uploadProfilePicture, and APP_VERSION is
     * the version passed to the login helpers and used when registering a device.
     */
    companion object {
        private const val CONTENT_NAME = "image"
        private const val KEY_SHARED_LAST_LOGIN_EMAIL = "key_shared_last_login_email"
        private const val KEY_SHARED_LOGIN_TYPE = "key_shared_login_type"
        private const val APP_VERSION = "5.0.44"
    }

    /**
     * A single dispatcher field, so every withContext, flowOn, runBlocking and safeApiCall in this
     * class targets the same pool.
     */
    internal val io: CoroutineDispatcher = Dispatchers.IO

    /**
     * A non-null user id from the DAO maps to true and a null id maps to false; flowOn moves the
     * DAO's upstream work onto io.
     */
    override fun observeLoggedIn(): Flow<Boolean> = userDao.observeLoggedInUserId()
        .map { it != null }
        .flowOn(io)

    override fun observeUserProfile(): Flow<UserProfileEntity?> = userDao.observeUserProfile()

    override fun observeCurrentUser(): Flow<UserEntity?> {
        return userDao.observeUser()
    }

    /** Lets one anonymous sign-in run at a time, for the callers that find no user together. */
    private val anonymousSignIn = Mutex()

    /**
     * The stored user; with none stored, records the anonymous login type (under the name
     * getSessionState reads) and signs in anonymously, then reads the user again. A caller that
     * waited for another's sign-in finds its user.
     */
    override suspend fun getUser(): UserEntity = getUserOrNull() ?: anonymousSignIn.withLock {
        // The second lookup happens after the lock is taken, so a caller that queued behind a
        // finished sign-in returns that user instead of signing in again.
        getUserOrNull() ?: run {
            savePasswordHash(LoginType.ANONYMOUSLY.type)
            // The anonymous fallback passes false as hasAgreedToGdpr.
            signInAnonymously(APP_VERSION, false)
            // If the sign-in stored no user, this throws IllegalArgumentException; withLock still
            // releases the mutex.
            requireNotNull(getUserOrNull()) { "No user is signed in" }
        }
    }

    override suspend fun getUserProfile(forceUpdate: Boolean): UserProfileEntity? = loadUserProfile(forceUpdate)

    /**
     * Forces a reload from the server and discards the loaded profile.
     */
    override suspend fun updateProfile() {
        loadUserProfile(true)
    }

    override suspend fun isUserLoggedIn(): Boolean = isUserLoggedInContinuation()

    override suspend fun isLoggedIn(): Boolean = isLoggedInContinuation()

    override suspend fun getUnauthorizedFlow(): Flow<UnauthorizedEvent> = getUnauthorizedFlowContinuation()

    /** The session user's country; with none, getUser signs in anonymously when nobody is signed in. */
    override suspend fun getSelectedCountry(): CountryEntity = getSelectedCountryContinuation() ?: run {
        // Called only for its side effect of ensuring a user exists; its result is ignored before
        // the country is read again.
        getUser()
        requireNotNull(getSelectedCountryContinuation()) { "The session user has no stored country" }
    }

    /**
     * Runs the token helper on io and casts its result to String.
     */
    override suspend fun getAuthToken(): String = withContext(io) { GetAuthTokenContinuation(this@UserRepositoryImpl)(this) as String }

    /**
     * Saves the tokens of a successful login. Only the anonymous and the first named login store a
     * new user row; newsLetterChecked sends the newsletter consent when it is not null.
     */
    internal suspend fun saveLoginResponse(
        response: LoginResponse,
        grantType: GrantType,
        clientHash: String?,
        newsLetterChecked: Boolean?
    ): Boolean {
        var accessToken: String
        var refreshToken: String
        with(response) {
            accessToken = response.accessToken
            refreshToken = response.refreshToken
        }
        // The domain id follows the current country: Country.SK stores 2L, and any other value
        // stores 1L.
        var domain = currentCountry()
        // the Slovak domain has id 2, every other country falls back to 1
        var domainId = when (domain) {
            Country.SK -> 2L
            else -> 1L
        }
        val userEntity = UserEntity(accessToken, refreshToken, grantType, clientHash, domainId)
        // The id returned for the new row is the key that the sync entity below refers to.
        val userId = userDao.loginNewUser(userEntity)
        // Named logins get a SyncWithAnonymousEntity row for the new user id, and anonymous logins
        // skip it.
        if (grantType != GrantType.ANONYMOUS) {
            userDao.insertSyncWithAnonymous(
                SyncWithAnonymousEntity(userId = userId)
            )
        }
        // A null choice leaves the GDPR preferences untouched; true or false is passed on as is.
        newsLetterChecked?.let {
            settingsRepository.setGdprPreferences(it)
        }
        // Every path that does not throw reports true.
        return true
    }

    override suspend fun signInWithCredentials(email: String, password: String): Boolean {
        // A password-grant request carrying the client id and secret from netConfiguration, with
        // the email used as the login identifier and no GDPR choice.
        return performLogin(
            loginRequest = LoginRequest(
                grantType = GrantType.PASSWORD.grantType,
                clientId = netConfiguration.clientId,
                clientSecret = netConfiguration.clientSecret,
                username = email,
                password = password
            ),
            grantType = GrantType.PASSWORD,
            loginIdentifier = email,
            versionCode = APP_VERSION,
            hasAgreedToGdpr = null
        )
    }

    /**
     * Logging in needs a registered device: the stored device uuid, or a newly registered one.
     * Without it the login call is never made.
     */
    internal suspend fun performLogin(
        loginRequest: LoginRequest,
        grantType: GrantType,
        loginIdentifier: String?,
        versionCode: String?,
        hasAgreedToGdpr: Boolean?
    ): Boolean {
        // The stored uuid wins. Only when it is missing is the device registered, using
        // versionCode or APP_VERSION. A null response, device or uuid returns false.
        val deviceUuid = generalRepository.getDeviceUuid()
            ?: generalRepository.registerDevice(versionCode ?: APP_VERSION)?.device?.uuid
            ?: return false
        // The fetcher gets the device uuid with the request, and loginBody then turns the result
        // into the Boolean on io.
        val result = safeApiCall(io) { LoginResponseFetcher(this, deviceUuid, loginRequest)() }
        return withContext(io) {
            loginBody(result, grantType, loginIdentifier, hasAgreedToGdpr)
        }
    }

    override fun getSessionState(): LastLogin? {
        // The type is null when the key is missing or its value is not a key of LoginType.map.
        val type = sharedPreferences.getString(KEY_SHARED_LOGIN_TYPE, null)?.let { LoginType.map[it] }
        val lastHash = sharedPreferences.getString(KEY_SHARED_LAST_LOGIN_EMAIL, null)
        // With no known type, the result is null even if a hash is stored.
        return type?.let {
            LastLogin(type, lastHash)
        }
    }

    /**
     * Usable from non-suspending code: the calling thread waits while the query runs on io, as in
     * the two getters and updatePassHash below.
     */
    override fun getAccessToken(): String? = runBlocking(io) { userDao.getAccessToken() }

    override fun getRefreshToken(): String? = runBlocking(io) { userDao.getRefreshToken() }

    override fun getPassHash(): String? {
        return runBlocking(io) {
            userDao.getPassHash()
        }
    }

    /**
     * Stores the login type under the login-type key.
     */
    override fun savePasswordHash(loginType: String) {
        // KTX edit applies the change asynchronously, since it is called without commit = true.
        sharedPreferences.edit {
            putString(KEY_SHARED_LOGIN_TYPE, loginType)
        }
    }

    override fun saveProfileInfoHash(hash: String?) {
        // A null hash removes the entry, so getSessionState then reports a null last hash.
        sharedPreferences.edit {
            putString(KEY_SHARED_LAST_LOGIN_EMAIL, hash)
        }
    }

    override fun updatePassHash(hash: String) {
        runBlocking(io) {
            userDao.updatePassHash(hash)
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String) =
        withContext(io) {
            // The helper's result is cast unchecked to ApiResult<Unit>.
            ChangePasswordContinuation(this@UserRepositoryImpl, oldPassword, newPassword, newPasswordConfirmation)(this)
                as ApiResult<Unit>
        }

    /**
     * Stores the account (profile, social accounts, notification options) and its content hash.
     */
    internal suspend fun updateAccount(userId: Long, account: UserAccount, contentHash: String?) = withContext(io) {
        // Runs the stored-profile update on io with the given user id and hash.
        UpdateDbUserProfileCoroutine(account, userId, this@UserRepositoryImpl, contentHash)()
    }

    override suspend fun saveProfile(
        profile: UserProfileEntity,
        imagePath: String?,
        compressionFunction: (File) -> File
    ): List<Any> = withContext(io) {
        // Whatever list the helper produces is returned to the caller on io.
        UpdateUserProfileCoroutine(imagePath, this@UserRepositoryImpl, profile, compressionFunction)(this)
    }

    /**
     * Keeps the stored user and gives it the new tokens. A failure to store them is logged and
     * reported as false.
     */
    internal suspend fun updateUserSafely(userId: Long, accessToken: String, refreshToken: String): Boolean {
        return try {
            // Any Exception from storing the tokens is logged and turned into false, so callers
            // never see it thrown.
            logInOldUser(userId, accessToken, refreshToken)
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
    }

    /**
     * Each social and anonymous login builds its helper with this repository and the version, then
     * runs it on io.
     */
    override suspend fun signInWithFacebook(accessToken: AccessToken) = withContext(io) {
        FacebookLoginCoroutine(accessToken, this@UserRepositoryImpl, APP_VERSION, true)()
    }

    override suspend fun signInWithGoogle(account: GoogleSignInAccount) = withContext(io) {
        GoogleLoginCoroutine(account, this@UserRepositoryImpl, APP_VERSION, true)()
    }

    override suspend fun signInAnonymously(versionCode: String?, hasAgreedToGdpr: Boolean?) = withContext(io) {
        AnonymousLoginCoroutine(this@UserRepositoryImpl, versionCode, hasAgreedToGdpr)()
    }

    override suspend fun deleteProfilePhoto() = safeApiCall(io) {
        // The helper's result is cast to a Retrofit Response<Unit> for safeApiCall.
        DeleteProfilePhotoContinuation(this@UserRepositoryImpl)() as retrofit2.Response<Unit>
    }

    /**
     * Uploads the compressed picture as the profile photo.
     */
    internal suspend fun uploadProfilePicture(imagePath: String, compressionFunction: (File) -> File) = run {
        // Compression runs in the caller's context before the upload; only the upload call itself
        // is wrapped by safeApiCall on io.
        val description = UploadDescription(compressionFunction(File(imagePath)), CONTENT_NAME)
        safeApiCall(io) { UploadProfilePhotoCoroutine(this, description)() }
    }

    override suspend fun deleteAccount() {
        withContext(io) {
            // Events are cleared only after the deletion helper returns; if it throws, they stay.
            DeleteAccountContinuation(this@UserRepositoryImpl)(this)
            eventDao.deleteEvents()
        }
    }

    override suspend fun loginWithEmail(email: String, password: String): ApiResult<Unit> {
        val user = getUserOrNull()
        // True only when a stored anonymous session already existed.
        val shouldRegister = user?.grantType == GrantType.ANONYMOUS
        // The password is sent both as the password and as its confirmation, with the current
        // country's name.
        val request = RegisterRequest(email, password, password, currentCountry().nameString)
        val result = safeApiCall(io) { RegisterResponseFetcher(this, request)() }
        // The result is returned unchanged whether or not this branch runs.
        if (result.isSuccess() && shouldRegister) {
            generalRepository.getDeviceUuid()
        }
        return result
    }

    override suspend fun completeTutorial() {
        withContext(io) {
            // The ApiResult of finishing the tutorial is discarded, so callers learn nothing of a
            // failed call.
            safeApiCall(io) { api.finishTutorial() }
        }
    }

    override suspend fun clearFirstLaunch() {
        withContext(io) {
            SetHasLaunchedCoroutine(this@UserRepositoryImpl)()
        }
    }

    override suspend fun resetAnonymousSync() {
        withContext(io) {
            // resetAnonymousSync stores false, and declineAnonymousSync stores true for the same
            // flag.
            userDao.resetAnonymousPulled(false)
        }
    }

    override suspend fun pullAnonymousData(): ApiResult<PullAnonymousResponse> {
        // The uuid is turned into a string before it is sent.
        val deviceUuid = generalRepository.getDeviceUuid().toString()
        val result = safeApiCall(io) { api.pullAnonymousData(deviceUuid) }
        // A successful pull sets the same flag as declining, so the anonymous data is marked as
        // handled.
        if (result.isSuccess()) declineAnonymousSync()
        return result
    }

    override suspend fun declineAnonymousSync() {
        withContext(io) {
            userDao.resetAnonymousPulled(true)
        }
    }

    override suspend fun forgottenPassword(email: String) = safeApiCall(io) {
        ForgottenPasswordContinuation(this@UserRepositoryImpl, email)() as retrofit2.Response<Unit>
    }

    override suspend fun updateCardSortType(sortType: SortType) {
        withContext(io) {
            // Runs the sort-type helper on io.
            UpdateUserSortTypeCoroutine(this@UserRepositoryImpl, sortType)(this)
        }
    }

    override suspend fun clearContentHashes() {
        withContext(io) {
            // Runs the hash-clearing helper on io.
            ClearContentHashesContinuation(this@UserRepositoryImpl)(this)
        }
    }

    override suspend fun logOut(): ApiResult<Unit> {
        // The events of the signed-out session go with it.
        withContext(io) {
            // Clearing happens before the logout call, so events are gone even when
            // logOutContinuation fails.
            eventDao.deleteEvents()
        }
        return logOutContinuation()
    }
}
