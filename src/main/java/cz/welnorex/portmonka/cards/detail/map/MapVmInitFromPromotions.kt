/*
 * Loads the promotion, fetches its seller's stores, filters them by the promotion on the Default
 * dispatcher and passes them to onStoresLoaded. It then sets the logo and color from the seller.
 */
package cz.welnorex.portmonka.cards.detail.map

import app.ui.filterStoresByPromotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Initializes stores from promotion
 */
internal suspend fun MapVM.initFromPromotions(promoId: Long) {
    // first() takes the current emission. requireNotNull throws if the promotion is missing, which
    // aborts the whole load.
    val promo = requireNotNull(promotionRepo.observePromotion(promoId).first()).promotion

    val stores = cardRepository.getStoresBySellerId(promo.sellerId)
    _loadingValue.value = true
    if (stores == null) {
        _loadingValue.value = false
        _showDownloadError.value = true
    } else {
        val filteredStores = withContext(Dispatchers.Default) {
            filterStoresByPromotion(stores, promo)
        }
        onStoresLoaded(filteredStores)
    }
    // This reads the same promotion again. A missing promotion or seller leaves the logo and color
    // unchanged.
    promotionRepo.observePromotion(promoId).first()?.seller?.let { seller ->
        _logo.value = seller.logo
        _color.value = seller.color
    }
}
