package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.net.model.banner.CardBannerType
import kotlinx.coroutines.flow.FlowCollector

// Emits the banner info for the loyalty program, then hides the banner loading state.
suspend fun CardPagerVM.downloadBannerInfoCoroutine(
    it: FlowCollector<Any?>,
    loyaltyProgramId: Long?
) {
    val bannerName = CardBannerType.BANNER.type
    val bannerInfo = cardRepository.updateCardName(loyaltyProgramId, bannerName)
    it.emit(bannerInfo)
    // emit suspends until the collector has handled the value, so banner loading stays set until
    // then.
    bannerLoadingValue.value = false
}
