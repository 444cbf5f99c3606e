/*
 * Deletes the account remotely, then every local user row; a failed response throws
 * UnableToDeleteAccountException and keeps local data.
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.CoroutineScope

class DeleteAccountContinuation(
    private val repository: UserRepositoryImpl
) {

    suspend operator fun invoke(scope: CoroutineScope): Any {
        val response = repository.api.deleteAccount()
        if (!response.isSuccessful) {
            throw UnableToDeleteAccountException()
        } else {
            repository.userDao.deleteAllUsers()
            return Unit
        }
    }
}
