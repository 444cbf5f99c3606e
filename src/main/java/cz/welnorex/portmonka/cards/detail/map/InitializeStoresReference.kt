/*
 * Gives a lambda that calls viewModel.startLoading(), remembered per viewModel so recompositions
 * reuse the same instance.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun InitializeStoresReference(viewModel: MapVM): () -> Unit =
    remember(viewModel) {
        { viewModel.startLoading() }
    }
