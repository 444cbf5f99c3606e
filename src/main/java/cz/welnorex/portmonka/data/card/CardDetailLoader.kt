/*
 * Loads one stored card by id and pairs it with its program; if the DAO returns no card,
 * requireNotNull throws IllegalArgumentException naming the id.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope

class CardDetailLoader(
    private val repository: CardRepositoryImpl,
    private val cardId: Long
) {
    suspend fun load(scope: CoroutineScope): LoyaltyCardProgramPair {
        val card = requireNotNull(repository.cardDao.getCard(cardId)) { "Card $cardId is not stored" }
        val program = repository.findProgramWithSeller(card.loyaltyProgramId)
        return LoyaltyCardProgramPair(card, program)
    }
}
