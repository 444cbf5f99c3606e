/*
 * Saves a returning user's id and both tokens through the DAO on io.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.logInOldUser(
    userId: Long,
    accessToken: String,
    refreshToken: String,
): Boolean {
    return withContext(io) {
        userDao.loginWithTokens(userId, accessToken, refreshToken)
        // The result is never false; a DAO failure surfaces as an exception.
        true
    }
}
