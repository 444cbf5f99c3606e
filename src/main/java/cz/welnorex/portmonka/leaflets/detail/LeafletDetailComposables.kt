/*
 * Holds the composable lambda that draws the leaflet detail screen.
 */
package cz.welnorex.portmonka.leaflets.detail

import androidx.compose.runtime.Composable

object LeafletDetailComposables {
    val detailComposable: @Composable () -> Unit = {
        LeafletDetailComposable()
    }
}
