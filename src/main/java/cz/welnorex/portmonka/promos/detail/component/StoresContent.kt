/*
 * Lists stores inside a column: an uppercased heading, then one StoreItem per store, each followed
 * by a divider, then a clickable card whose body is StoresSingletons.storesCardContentLambda.
 * Clicks go to the two callbacks given at construction. The per-store callback is passed into
 * every StoreItem, and the closing card calls onAllStoresClicked.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.map.StoreItem
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import model.Store2 as Store
import theme.Dimensions
import theme.AppTheme

class StoresContent(
    private val stores: List<Store>,
    private val onAllStoresClicked: () -> Unit,
    private val onStoreClicked: ((Store) -> Unit)
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = stringResource(id = R.string.stores).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.normal100, Dimensions.normal100, Dimensions.normal100, 0.dp),
            style = AppTheme.typography.headline.box,
            color = AppTheme.colors.textColors.headline
        )

        Spacer(modifier = Modifier.size(Dimensions.small150))

        // An empty list emits no items or dividers and leaves the heading directly above the
        // closing card. Every store, the last one included, is followed by a divider.
        stores.forEach { store ->
            StoreItem(store, onStoreClicked = onStoreClicked)
            PortmonkaHorizontalDivider()
        }

        PortmonkaClickableCard(
            onClick = onAllStoresClicked,
            contentPadding = PaddingValues(Dimensions.normal100),
            content = StoresSingletons.storesCardContentLambda
        )
    }
}
