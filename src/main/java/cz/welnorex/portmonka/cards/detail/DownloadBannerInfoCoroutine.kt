/*
 * Fetches banner data for a loyalty program from the card repository and emits it into a flow
 * collector the caller supplies.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.net.model.banner.CardBannerType
import kotlinx.coroutines.flow.FlowCollector

// Emits the banner info for the loyalty program.
suspend fun CardPagerViewModel.downloadBannerInfoCoroutine(
    it: FlowCollector<Any?>,
    loyaltyProgramId: Long?
) {
    val bannerName = CardBannerType.BANNER.type
    val bannerInfo = cardRepository.getCardBannerInfo(bannerName, loyaltyProgramId)
    // The result is emitted unchanged, since the collector accepts Any?.
    it.emit(bannerInfo)
}
