/*
 * Publishes the promotions and leaflet for the seller of card cardId, plus a flag for whether the
 * promo section shows. Each fetch fails on its own: promotions fall back to an empty list and
 * leaflets to null, so the other result still publishes.
 */
package cz.welnorex.portmonka.cards.detail

import kotlinx.coroutines.flow.first
import timber.log.Timber as Logger

suspend fun CardPagerViewModel.getCardPromotions() {
    try {
        val cardItem = cardRepository.observeCard(cardId).first()
        val sellerAlias = cardItem?.loyaltyProgram?.seller

        // Without a seller nothing is published and only the loading flag is cleared.
        if (sellerAlias != null) {
            _sellerId.value = sellerAlias.id

            val promotions = try {
                // The refresh runs first; if it throws, the read is skipped and the list is empty.
                promotionRepository.refreshPromotions()
                promotionRepository.getPromotionsBySellerId(sellerAlias.id)
            } catch (e: Exception) {
                Logger.d(e, "Error fetching promotions")
                emptyList()
            }

            val leaflets = try {
                leafletsRepository.getCardDetail(sellerAlias.id)
            } catch (e: Exception) {
                Logger.d(e, "Error fetching leaflets")
                null
            }

            _promotionsFlow.value = promotions
            _leafletsFlow.value = leaflets
            // The promo section is shown when there is at least one promotion or a leaflet
            _showCardPromo.value = !promotions.isNullOrEmpty() || leaflets != null
        }
    } catch (e: Exception) {
        // Reached when the card lookup fails, which resets both lists.
        Logger.d(e, "Error fetching card details or promotions and leaflets")
        _promotionsFlow.value = emptyList()
        _leafletsFlow.value = null
    } finally {
        // Loading is cleared on every path, including success.
        _loadingValue.value = false
    }
}
