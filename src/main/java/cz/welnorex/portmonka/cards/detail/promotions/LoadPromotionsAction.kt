/*
 * Captures leaflets and promotions when it is built. Each invoke passes those same values to the
 * view model's combineFlows.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity

class LoadPromotionsAction(
    private val viewModel: CardPromotionsVM,
    private val leaflets: CampaignWithLeaflets,
    private val promotions: List<PromotionSellerEntity>,
) {
    operator fun invoke() {
        viewModel.combineFlows(leaflets, promotions)
    }
}
