package mb

import cz.welnorex.portmonka.promos.model.PromotionItem

/**
 * Hears a click on a promotion row of the older lists.
 */
interface PromoListener {
    fun onPromotionClicked(promotion: PromotionItem)
}
