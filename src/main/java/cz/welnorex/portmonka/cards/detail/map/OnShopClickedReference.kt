/*
 * Returns viewModel::onStoreClicked, remembered per viewModel so that the callback stays stable
 * across recompositions.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun OnShopClickedReference(viewModel: MapVM) =
    remember(viewModel) {
        viewModel::onStoreClicked
    }
