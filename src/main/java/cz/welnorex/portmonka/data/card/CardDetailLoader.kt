package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope

class CardDetailLoader(
    private val repository: CardRepositoryImpl,
    private val cardId: Long
) {
    suspend fun load(scope: CoroutineScope): CardItem {
        val card = repository.getCardDao().getCard(cardId)
        // A card without a loyalty program gets a null program, and no program lookup is made.
        val program = card.loyaltyProgramId?.let {
            repository.getCardDao().getProgramSuspend(it)
        }
        return CardItem(card, program)
    }
}
