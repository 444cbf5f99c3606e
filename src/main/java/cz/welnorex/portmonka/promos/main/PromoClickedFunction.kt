package cz.welnorex.portmonka.promos.main

import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import navigation.NavDirectionsImpl
import cz.welnorex.portmonka.promos.detail.PromoDetailFragmentArgs
import cz.welnorex.portmonka.promos.model.PromotionItem
import kotlinx.coroutines.launch

private class PromoClickedFunction(private val viewModel: PromosVM) : (PromotionItem) -> Unit {
    override fun invoke(promotion: PromotionItem) {
        viewModel.viewModelScope.launch {
            // Navigation goes out through navAction for an observer to act on. The promotion id is
            // passed to the detail screen as a string.
            viewModel.navAction.value = NavAction.Action(
                directions = NavDirectionsImpl(PromoDetailFragmentArgs(promotion.id.toString()).toDirections(), 0)
            )
        }
    }
}
