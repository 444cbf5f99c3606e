/*
 * Logs the user out on the server, signs out of Facebook for social users, then deletes the stored
 * user locally.
 */
package cz.welnorex.portmonka.data.user

import com.facebook.login.LoginManager
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.login.GrantType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun UserRepositoryImpl.logOutContinuation(): ApiResult<Unit> {
    // A server failure does not stop the local logout; its result is only returned at the end.
    val logoutResult = safeApiCall(io) { api.logout() }

    val user = userDao.observeUser().first()
    if (user?.grantType == GrantType.SOCIAL) {
        LoginManager.getInstance().logOut()
    }

    withContext(io) { userDao.logOutUser() }

    return logoutResult
}
