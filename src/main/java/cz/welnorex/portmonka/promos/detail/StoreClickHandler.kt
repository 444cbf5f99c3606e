package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.net.model.card.Store

/**
 * Forwards the tapped store unchanged to the view model.
 */
class StoreClickHandler(
    private val viewModel: PromoDetailVM
) : ((Store) -> Unit) {
    override fun invoke(store: Store) {
        viewModel.openStore(store)
    }
}
