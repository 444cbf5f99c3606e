package cz.welnorex.portmonka.data.user

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.user.PullAnonymousResponse
import events.UnauthorizedEvent
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Most members suspend. The plain ones (getSessionState, saveProfileInfoHash, savePasswordHash,
 * getAccessToken, getRefreshToken) cannot suspend, so any work they do runs on the calling thread.
 */
interface UserRepository {

    /**
     * Registers a new account with e-mail and password (api/register).
     */
    suspend fun loginWithEmail(email: String, password: String): ApiResult<Unit>

    suspend fun signInWithCredentials(email: String, password: String): Boolean

    suspend fun signInWithGoogle(account: GoogleSignInAccount): Boolean

    suspend fun signInWithFacebook(accessToken: AccessToken): Boolean

    suspend fun signInAnonymously(versionCode: String?, hasAgreedToGdpr: Boolean?): Boolean

    /**
     * The session user; throws when nobody is signed in.
     */
    suspend fun getUser(): UserEntity

    /**
     * Refreshes the profile from the backend (forceUpdate skips the content hash) and returns the
     * stored one.
     */
    suspend fun getUserProfile(forceUpdate: Boolean): UserProfileEntity?

    suspend fun updateProfile()

    /**
     * Whether a session user exists.
     */
    suspend fun isUserLoggedIn(): Boolean

    /**
     * Whether the session user is marked as logged in.
     */
    suspend fun isLoggedIn(): Boolean

    fun observeLoggedIn(): Flow<Boolean>

    fun observeCurrentUser(): Flow<UserEntity?>

    fun observeUserProfile(): Flow<UserProfileEntity?>

    suspend fun getUnauthorizedFlow(): Flow<UnauthorizedEvent>

    suspend fun getSelectedCountry(): CountryEntity

    suspend fun getAuthToken(): String

    suspend fun logOut(): ApiResult<Unit>

    suspend fun deleteAccount()

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ): ApiResult<Unit>

    suspend fun forgottenPassword(email: String): ApiResult<Unit>

    /**
     * Sends the profile and, when given, the picture; returns the calls that failed, to retry.
     */
    suspend fun saveProfile(
        profile: UserProfileEntity,
        imagePath: String?,
        compressionFunction: (File) -> File = { it }
    ): List<Any>

    suspend fun deleteProfilePhoto(): ApiResult<Unit>

    suspend fun updateCardSortType(sortType: SortType)

    suspend fun clearContentHashes()

    suspend fun completeTutorial()

    suspend fun clearFirstLaunch()

    suspend fun resetAnonymousSync()

    /** Moves the data of this device's anonymous account into the signed-in one; the offer to do so is then answered. */
    suspend fun pullAnonymousData(): ApiResult<PullAnonymousResponse>

    /** Answers the offer to move the anonymous account's data without moving it. */
    suspend fun declineAnonymousSync()

    fun getSessionState(): LastLogin?

    fun saveProfileInfoHash(hash: String?)

    fun savePasswordHash(loginType: String)

    fun getPassHash(): String?

    fun updatePassHash(hash: String)

    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
