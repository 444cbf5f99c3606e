/*
 * Syncs loyalty programs and their images through the repository for the fetched country code.
 */
package cz.welnorex.portmonka.data.card

class LoyaltyProgramsOnlineContinuation(private val repository: CardRepositoryImpl) {
    suspend fun invokeSuspend(): Any? {
        return repository.syncLoyaltyProgramAndImages(repository.fetchCountryCode())
    }
}
