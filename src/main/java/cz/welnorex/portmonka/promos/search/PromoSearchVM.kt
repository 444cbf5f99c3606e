/*
 * Offers full-text search over promotions on top of the base search class. Each match is wrapped
 * in a PromotionItem for the item_promo layout, and clicking one opens the promo pager on that
 * promotion.
 */
package cz.welnorex.portmonka.promos.search

import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.navigation.PromoPagerParams
import cz.welnorex.portmonka.search.BaseSearchVM
import cz.tomatolabs.portmonka.R
import items.PromotionItem
import listeners.PromoListener
import app.analytics.NavAction
import pager.PromoPagerParamsBundler
import pager.PromoPagerPromoLaunchType
import cz.welnorex.portmonka.data.promo.PromotionRepository

class PromoSearchVM(private val promotionRepository: PromotionRepository) : BaseSearchVM<PromotionItem, PromotionEntity>(), PromoListener {

	override val adapterItemId: Int = R.layout.item_promo

	override fun bindItem(item: PromotionItem) {
		// do nothing
	}

	override suspend fun mapToItems(list: List<PromotionEntity>) = list.map { PromotionItem(it) }

	override fun onPromotionClicked(promotion: PromotionItem) {
		// The pager receives the promotion id and a launch type built from the item's
		// launchTypeValue, packed into a Bundle for the navigation action.
		val bundler = PromoPagerParamsBundler(PromoPagerParams(promotion.promotionId, PromoPagerPromoLaunchType(promotion.launchTypeValue)))
		navigate(NavAction(bundler.toBundle(), R.id.action_promoSearchFragment_to_promoPagerFragment))
	}

	companion object {
		const val DEFAULT_OFFSET = 0
	}
}
