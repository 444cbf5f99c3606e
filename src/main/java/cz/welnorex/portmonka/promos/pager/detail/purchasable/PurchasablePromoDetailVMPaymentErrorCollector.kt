/*
 * Handles a purchase error like a purchase event: it clears the in-process state, resets and hides
 * progress, but sends no deeplink.
 */
package cz.welnorex.portmonka.promos.pager.detail.purchasable

import event.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

class PurchasablePromoDetailVMPaymentErrorCollector(
    private val vm: PurchasablePromoDetailVM
) : FlowCollector<PurchaseState> {

    override suspend fun emit(value: PurchaseState) {
        with(vm) {
            setInProcess(false)
            resetState()
            hideProgress()
        }
    }
}
