/*
 * Handles a purchase event: the view model leaves the in-process state, resets, hides its progress
 * and passes the event's URL to deeplinkEvent.
 */
package cz.welnorex.portmonka.promos.pager.detail.purchasable

import event.PurchaseEvent
import kotlinx.coroutines.flow.FlowCollector

class PurchasablePromoDetailVMPaymentCollector(
    private val vm: PurchasablePromoDetailVM
) : FlowCollector<PurchaseEvent> {

    override suspend fun emit(value: PurchaseEvent) {
        with(vm) {
            setInProcess(false)
            resetState()
            hideProgress()
            deeplinkEvent.value = value.url
        }
    }
}
