/*
 * Clears one stored card's front logo on the repository's database dispatcher, with no network
 * call.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.deleteCardFrontLogoCoroutine(repo: CardRepositoryImpl, cardId: Long) {
    withContext(repo.databaseDispatcher) { repo.cardDao.clearLogoFront(cardId) }
}
