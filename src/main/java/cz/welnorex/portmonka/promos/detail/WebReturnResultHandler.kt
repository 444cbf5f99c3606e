package cz.welnorex.portmonka.promos.detail

import kotlin.time.Duration

class WebReturnResultHandler(private val viewModel : PromoDetailVM) : suspend (Boolean?) -> Unit {

    /**
     * Null is the flow's starting value and means the web screen has not returned yet.
     */
    override suspend fun invoke(purchaseStarted: Boolean?) {
        // Any result coming back from the web screen triggers an immediate purchase check
        if (purchaseStarted != null) {
            CheckPurchaseUpdate(Duration.ZERO, viewModel).invoke()
        }
    }
}
