/*
 * Starts loading stores for cardId once, on first composition; a later change of cardId does not
 * restart it.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun StoresLoadEffect(
    viewModel: MapVM,
    cardId: Long?
) {
    LaunchedEffect(Unit) { viewModel.startLoading(cardId = cardId) }
}
