/*
 * Polls the repository until the user's promotion reports a resolvedAt time. After the given delay
 * it refreshes the promotion list and then this promotion. It then marks activation successful,
 * hides the loader when nothing comes back, or launches itself again on the view model scope.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

class CheckPurchaseUpdate(
    private val delay: Duration,
    private val viewModel: PromoDetailVM
) {
    suspend operator fun invoke() {
        delay(delay)
        viewModel.promotionRepository.refreshPromotions()
        val entity = viewModel.promotionRepository.refreshPromotion(viewModel.promoId)

        val resolved = entity?.resolvedAt != null

        if (resolved) {
            viewModel.loadingVisibleFlow.value = false
            viewModel.codeActivationState.value = ActivationState.SUCCESS
        } else {
            // A null entity only hides the loader and leaves the activation state as it was, so
            // neither success nor error is shown.
            if (entity == null) {
                viewModel.loadingVisibleFlow.value = false
            } else {
                // Not resolved yet, check again after the interval
                viewModel.viewModelScope.launch {
                    // Each retry runs in a new coroutine, and the loader stays visible while
                    // polling continues.
                    CheckPurchaseUpdate(
                        PromoDetailVM.autoCheckIntervalMillis,
                        viewModel
                    ).invoke()
                }
            }
        }

    }
}
