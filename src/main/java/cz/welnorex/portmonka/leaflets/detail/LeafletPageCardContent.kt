/*
 * Shows one leaflet page inside a card by loading its image URL asynchronously with Coil, with
 * pinch and pan gestures driven by the zoom state the caller passes in.
 */
package cz.welnorex.portmonka.leaflets.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable

class LeafletPageCardContent(private val page: LeafletPage,private val zoomState: ZoomState) {
    @Composable
    operator fun invoke(
        item: ColumnScope,
    ) {
        AsyncImage(
            model = page.url,
            contentDescription = null,
            modifier = Modifier.zoomable(zoomState)
        )
    }
}
