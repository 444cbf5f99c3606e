/*
 * Wraps one call that fetches loyalty cards through the repository and returns its result untyped.
 */
package cz.welnorex.portmonka.data.card

class LoyaltyCardUpdateContinuation(private val repository: CardRepositoryImpl) {
    suspend fun invokeSuspend(): Any? {
        return repository.fetchLoyaltyCards()
    }
}
