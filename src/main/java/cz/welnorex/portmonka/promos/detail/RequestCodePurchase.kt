/*
 * Submits a user-entered code to activate the promotion and logs an analytics event when it
 * succeeds. It then hands off to CheckPurchaseUpdate, which polls until the activation resolves.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import kotlinx.coroutines.launch
import kotlin.time.Duration

class RequestCodePurchase(
    private val viewModel: PromoDetailVM,
    private val code: String
) {
    suspend operator fun invoke() {
        // A null promoId returns before the loader is shown, so nothing on screen changes.
        val id = viewModel.promoId ?: return
        viewModel.loadingVisibleFlow.value = true

        // Any result other than Success counts as a failure: it shows the error state and hides
        // the loader.
        when (val response = viewModel.promotionRepository.activatePromotionWithCode(id, code)) {
            is ApiResult.Success<RequestCodeResponse> -> {
                // A missing promotion or title is logged as an empty title.
                val promotionName = response.getValue().userPromotion.promotion
                    ?.title ?: ""
                viewModel.logEvent(
                    bundleOf(
                        "title" to promotionName,
                        "origin" to "detail"
                    ),
                    "promo_purchase_password"
                )
                // Zero delay makes the first check run at once, and the loader stays on until
                // polling ends.
                viewModel.viewModelScope.launch {
                    CheckPurchaseUpdate(Duration.ZERO, viewModel).invoke()
                }
            }

            else -> {
                viewModel.codeActivationState.value = ActivationState.ERROR
                viewModel.loadingVisibleFlow.value = false
            }
        }

    }
}
