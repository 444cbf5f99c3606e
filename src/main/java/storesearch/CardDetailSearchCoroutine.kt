package storesearch

import cz.welnorex.portmonka.cards.detail.store.search.FromCardDetail
import cz.welnorex.portmonka.cards.detail.store.search.SearchStoreVM
import kotlinx.coroutines.CoroutineScope

/**
 * The store search opened from a card: it searches the stores of the card's seller.
 */
class CardDetailSearchCoroutine(private val vm: SearchStoreVM, private val launchType: FromCardDetail) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sellerId = vm.cardRepository.getCardById(launchType.cardId).loyaltyProgram?.loyaltyProgram?.sellerId
        vm.itemsToFilter = sellerId?.let { vm.cardRepository.getStoresBySellerId(it) }.orEmpty()
    }
}
