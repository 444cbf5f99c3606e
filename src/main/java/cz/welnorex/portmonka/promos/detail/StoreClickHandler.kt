/*
 * Forwards a clicked store to the view model's openStore as a one-argument callback.
 */
package cz.welnorex.portmonka.promos.detail

import model.Store2 as Store

class StoreClickHandler(
    private val viewModel: PromoDetailVM
) : ((Store) -> Unit) {
    override fun invoke(store: Store) {
        viewModel.openStore(store)
    }
}
