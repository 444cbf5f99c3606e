/*
 * Wraps the promo's store list in a full-width PortmonkaCard and passes the list and both click
 * callbacks straight through to StoresContent, which draws the card body.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import model.Store2 as Store

@Composable
internal fun Stores(
    stores: List<Store>,
    onStoreClicked: (Store) -> Unit,
    onAllStoresClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaCard(modifier = modifier.fillMaxWidth()) {
        // StoresContent returns something that is then called with the card's content scope as its
        // receiver, so its items are laid out inside the card.
        StoresContent(
            stores = stores,
            onAllStoresClicked = onAllStoresClicked,
            onStoreClicked = onStoreClicked,
        )(this)
    }
}
