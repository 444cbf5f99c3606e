/*
 * Counts the user as logged in whenever the DAO returns any user id.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
suspend fun UserRepositoryImpl.isUserLoggedInContinuation(): Boolean {
    return withContext(io) {
        userDao.getUserId() != null
    }
}
