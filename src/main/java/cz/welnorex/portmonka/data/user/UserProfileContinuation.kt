/*
 * Requests the account, sending the stored profile hash unless forceUpdate is set, saves any
 * returned account with its hash, then returns the profile read back from the DAO.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
suspend fun UserRepositoryImpl.loadUserProfile(
    forceUpdate: Boolean
): UserProfileEntity? = withContext(io) {

    val networkResult = safeApiCall(io) {
        val token = if (forceUpdate) null else userDao.getProfileInfoHash()
        api.getAccount(token)
    }

    // A failed or empty response leaves the stored profile as the result.
    if (networkResult.isSuccess() && (networkResult as ApiResult.Success).hasValue()) {
        val session = getUser()
        updateAccount(session.id, networkResult.getValue().userAccount, networkResult.getContentHash())
    }

    val profile = userDao.getUserProfile()
    profile?.run {
        // A missing gender is set to male on the returned object.
        if (this.gender == null) {
            this.setGenderMale()
        }
    }
    profile
}
