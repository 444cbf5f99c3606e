package cz.welnorex.portmonka.cards.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

suspend fun CardPagerVM.loadBannerInfo(cardId: Long) {
    // Only the first emitted card is used, so later card changes do not reload the banner.
    val cardItem = cardRepository.observeCard(cardId)
        .flowOn(Dispatchers.IO)
        .first()

    cardItem?.apply {
        downloadBannerInfo(loyaltyProgram?.loyaltyProgram?.id).flowOn(Dispatchers.IO)
            .collect { bannerInfo ->
                bannerInfoFlow.value = bannerInfo
            }
    }
}
