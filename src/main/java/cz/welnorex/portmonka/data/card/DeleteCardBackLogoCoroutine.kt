package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope

/**
 * There is no server call, so only the local record changes.
 */
internal suspend fun CoroutineScope.deleteCardBackLogoCoroutine(repo: CardRepositoryImpl, cardId: Long) {
    repo.cardDao.clearLogoBack(cardId)
}
