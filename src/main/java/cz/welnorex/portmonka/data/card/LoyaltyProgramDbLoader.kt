/*
 * Reads one loyalty program by its id directly from the card DAO and returns it as a nullable
 * result.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope

class LoyaltyProgramDbLoader(
    private val repository: CardRepositoryImpl,
    private val id: Long
) {
    suspend fun invoke(scope: CoroutineScope): LoyaltyProgramEntity? {
        return repository.cardDao.getProgram(id)
    }
}
