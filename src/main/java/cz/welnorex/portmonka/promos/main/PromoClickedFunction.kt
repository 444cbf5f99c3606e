/*
 * Handles a tap on a promotion by marking it seen through the repository, then asking the view
 * model to navigate to that promotion's detail screen.
 */
package cz.welnorex.portmonka.promos.main

import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.promos.detail.PromoDetailFragmentArgs
import cz.welnorex.portmonka.promos.model.PromotionItem
import kotlinx.coroutines.launch

internal class PromoClickedFunction(private val viewModel: PromosVM) : (PromotionItem) -> Unit {
    override fun invoke(promotion: PromotionItem) {
        viewModel.viewModelScope.launch {
            // mark the promotion as seen
            viewModel.promotionRepository.markPromotionSeen(promotion.id)
            // Navigation is posted only after markPromotionSeen returns, and the id is passed as a
            // string argument.
            viewModel.navAction.value = NavAction.Action(
                resId = R.id.promoDetailFragment,
                navArgs = PromoDetailFragmentArgs(promotion.id.toString()).toBundle()
            )
        }
    }
}
