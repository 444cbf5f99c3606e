package cz.welnorex.portmonka.data.user

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Most members suspend. The plain ones (getSessionState, saveProfileInfoHash, savePasswordHash,
 * getAccessToken, getRefreshToken) cannot suspend, so any work they do runs on the calling thread.
 */
interface UserRepository {

    suspend fun loginWithEmail(email: String, password: String)

    suspend fun refreshSession()

    suspend fun signInWithGoogle(account: GoogleSignInAccount)

    suspend fun loadCountries()

    suspend fun getAuthToken(): String

    suspend fun registerUser(email: String, password: String)

    suspend fun forgottenPassword(email: String)

    suspend fun deleteAccount()

    suspend fun completeTutorial()

    suspend fun setAnalyticsConsent(enabled: Boolean)

    suspend fun loadUserProfile()

    suspend fun saveProfile(
        profile: UserProfileEntity,
        id: String,
        imageAction: androidx.navigation.compose.n_2
    )

    suspend fun updateProfile()

    suspend fun deleteProfilePhoto()

    suspend fun signInWithFacebook(accessToken: com.facebook.a_2)

    suspend fun updateCardSortType(sortType: SortType)

    fun observeCurrentUser(): Flow<*>

    fun observeLoggedIn(): Flow<Boolean>

    suspend fun logOut()

    fun getSessionState(): LastLogin

    suspend fun updateSettings(): CountryEntity

    suspend fun clearContentHashes()

    /**
     * The confirmation is sent as its own field in ChangePasswordRequest.
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    )

    suspend fun saveAccessToken(accessToken: String)

    fun saveProfileInfoHash(hash: String)

    fun savePasswordHash(hash: String)

    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun observeUserProfile(): Flow<*>

    suspend fun clearFirstLaunch()

    suspend fun resetAnonymousSync()
}
