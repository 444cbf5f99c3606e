/*
 * Reads the card once on the IO dispatcher and, if it exists, stores each banner value emitted for
 * its loyalty program id into _bannerInfoFlow.
 */
package cz.welnorex.portmonka.cards.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import cz.welnorex.portmonka.net.model.banner.CardBanner

suspend fun CardPagerViewModel.loadBannerInfo(cardId: Long) {
    val cardItem = cardRepository.observeCard(cardId)
        .flowOn(Dispatchers.IO)
        .first()

    cardItem?.apply {
        // Inside the flow builder, this is the flow collector, not the card, so values emitted
        // into it reach collect below.
        flow { downloadBannerInfoCoroutine(this, loyaltyProgram?.loyaltyProgram?.id) }.flowOn(Dispatchers.IO)
            .collect { bannerInfo ->
                _bannerInfoFlow.value = bannerInfo as CardBanner?
            }
    }
}
