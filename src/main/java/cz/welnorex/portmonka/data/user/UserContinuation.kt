/*
 * Returns the first value the DAO's user flow emits, a snapshot rather than updates.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getUserOrNull(): UserEntity? {
return withContext(io) { userDao.observeUser().first() }
}
