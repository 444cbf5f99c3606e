/*
 * Acts as a promotion click callback by forwarding each clicked promotion unchanged to the view
 * model's onPromotionClicked.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import cz.welnorex.portmonka.promos.model.PromotionItem

class PromotionClickAdapter(
    private val viewModel: CardPromotionsVM,
) : (PromotionItem) -> Unit {
    override fun invoke(promotion: PromotionItem) {
        viewModel.onPromotionClicked(promotion)
    }
}
