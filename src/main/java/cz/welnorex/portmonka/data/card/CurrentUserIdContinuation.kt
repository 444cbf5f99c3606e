/*
 * Wraps a single call that returns the repository's current user id.
 */
package cz.welnorex.portmonka.data.card

class CurrentUserIdContinuation(private val repository: CardRepositoryImpl) {
    suspend fun invokeSuspend(): Long {
        return repository.getCurrentUserId()
    }
}
