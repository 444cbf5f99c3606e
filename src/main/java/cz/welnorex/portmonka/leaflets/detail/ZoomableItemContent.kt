package cz.welnorex.portmonka.leaflets.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.engawapg.lib.zoomable.rememberZoomState

/**
 * Renders each leaflet page of a lazy list with its own remembered zoom state.
 */
internal class ZoomableItemContent(
    private val items:List<LeafletPage>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int){

       val page = items[index]
        // Remembered within this item's composition, so each page gets its own zoom. The zoom
        // state is lost when the item leaves composition.
        val zoomState = rememberZoomState()
        Leaflet(
            page = page,
            zoomState = zoomState,
        )

    }


}
