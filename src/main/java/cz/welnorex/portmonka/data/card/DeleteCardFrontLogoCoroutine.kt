package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope

/**
 * There is no server call, so only the local record changes.
 */
internal suspend fun CoroutineScope.deleteCardFrontLogoCoroutine(repo: CardRepositoryImpl, cardId: Long) {
    repo.cardDao.clearLogoFront(cardId)
}
