/*
 * Stores a successful login locally, then fetches the Firebase token and profile, sets the country
 * and clears content hashes. An anonymous login reuses an existing social user by updating its
 * tokens. Other grant types update the saved non-social user only when the login identifier
 * matches; otherwise that user is replaced.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginResponse
import cz.welnorex.portmonka.net.model.profile.Country
import timber.log.Timber

internal suspend fun UserRepositoryImpl.loginBody(
    loginResponse: ApiResult<LoginResponse>,
    grantType: GrantType,
    loginIdentifier: String?,
    hasAgreedToGdpr: Boolean?,
): Boolean {
    // A failed API result returns false before any local data is changed.
    if (!loginResponse.isSuccess()) return false
    loginResponse as ApiResult.Success<LoginResponse>

    val isLoginSaved = when (grantType) {
        GrantType.ANONYMOUS -> {
            val socialUserEntity = userDao.getSocialUser()
            if (socialUserEntity != null) {
                updateUserSafely(
                    socialUserEntity.id, loginResponse.getValue().accessToken,
                    loginResponse.getValue().refreshToken
                )
            } else {
                saveLoginResponse(
                    loginResponse.getValue(),
                    grantType,
                    loginIdentifier,
                    hasAgreedToGdpr,
                )
            }
        }
        else -> {
            val savedUserEntity = userDao.getNonSocialUser()
            if (savedUserEntity == null) {
                saveLoginResponse(
                    loginResponse.getValue(),
                    grantType,
                    loginIdentifier,
                    hasAgreedToGdpr
                )
            } else {
                // With the same identifier the row is kept and only its tokens change. With a
                // different identifier the old user is deleted before the new one is saved.
                if (savedUserEntity.loginIdentifier == loginIdentifier) {
                    updateUserSafely(
                        savedUserEntity.id, loginResponse.getValue().accessToken,
                        loginResponse.getValue().refreshToken
                    )
                } else {
                    userDao.deleteUser(savedUserEntity)
                    saveLoginResponse(
                        loginResponse.getValue(),
                        grantType,
                        loginIdentifier,
                        hasAgreedToGdpr
                    )
                }
            }
        }
    }

    // the code bellow is only executed if the login proceeded fine
    if (!isLoginSaved) return false

    generalRepository.getFirebaseToken()
    val firstLogin = getUserProfile(false)
    saveProfileInfoHash(firstLogin?.email)

    Timber.tag("LANGUAGE_NEW_USER")
    Timber.d(firstLogin?.country?.nameString)
    // Any country other than SK, including a missing profile, selects Czech.
    when (firstLogin?.country) {
        Country.SK -> settingsRepository.setCountrySk()
        else -> settingsRepository.setCountryCs()
    }

    clearContentHashes()
    // isLoginSaved is always true here, because of the earlier return.
    return isLoginSaved
}
