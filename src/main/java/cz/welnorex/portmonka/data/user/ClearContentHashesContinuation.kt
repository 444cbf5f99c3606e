/*
 * Clears the session user's cached content hashes through the DAO and returns Unit.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.CoroutineScope

class ClearContentHashesContinuation(
    private val repository: UserRepositoryImpl
) {

    suspend operator fun invoke(scope: CoroutineScope): Any {
        repository.userDao.clearContentHashes()
        return Unit
    }
}
