package repository

import cards.Card
import cards.CardItem
import cz.welnorex.portmonka.data.card.CardDao
import kotlinx.coroutines.flow.first

/**
 * The loyalty programmes as the older membership list (MembershipListVM) shows them, over the
 * app's card repository: those the user has a card of are registered, the others available.
 */
class CardRepository(private val cardDao: CardDao) {

    suspend fun getAvailablePrograms(): List<CardItem> {
        val registered = registeredProgramIds()
        return programs().filter { it.id !in registered }
    }

    suspend fun getRegisteredPrograms(): List<CardItem> {
        val registered = registeredProgramIds()
        return programs().filter { it.id in registered }
    }

    suspend fun refreshPrograms() {
        cardDao.syncCards()
    }

    private suspend fun programs() = cardDao.loadLoyaltyPrograms().orEmpty()
        .map { Card(it.loyaltyProgram.id, it.loyaltyProgram.name) }

    private suspend fun registeredProgramIds() = cardDao.observeAllCards().first()
        .mapNotNull { it.loyaltyCard.loyaltyProgramId }.toSet()
}
