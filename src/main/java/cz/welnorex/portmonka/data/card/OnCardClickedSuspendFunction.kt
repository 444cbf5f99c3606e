/*
 * Records a card click by incrementing its stored usage count.
 */
package cz.welnorex.portmonka.data.card

internal suspend fun CardRepositoryImpl.onCardClicked(cardId: Long) {
    cardDao.incrementUsedCount(cardId)
}
