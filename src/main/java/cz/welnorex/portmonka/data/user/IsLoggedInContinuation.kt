/*
 * Reads the current user's logged-in flag from the DAO on the io dispatcher.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
suspend fun UserRepositoryImpl.isLoggedInContinuation(): Boolean {
    return withContext(io) {
        // No stored user counts as logged out.
        userDao.getCurrentUser()?.isLoggedIn ?: false
    }
}
