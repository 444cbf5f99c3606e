/*
 * Holds a zero default padding and converts Compose padding into whole-pixel map insets.
 */
package app.koin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.koin.GoogleMap

public object MapPadding {
    val defaultPadding = PaddingValues(0.dp, 0.dp)

    fun applyPadding(
        mapLayoutScope: MapLayoutScope,
        map: GoogleMap,
        paddingValues: PaddingValues,
    ): Unit = with(mapLayoutScope) {
        with(density) {
            // Left and right resolve start and end against layoutDirection, so they swap in
            // right-to-left layouts; roundToPx rounds dp to whole pixels, e.g. 8.dp at density
            // 2.625 gives 21.
            val left = paddingValues.calculateLeftPadding(layoutDirection).roundToPx()
            val top = paddingValues.calculateTopPadding().roundToPx()
            val right = paddingValues.calculateRightPadding(layoutDirection).roundToPx()
            val bottom = paddingValues.calculateBottomPadding().roundToPx()

            map.setPadding(left, top, right, bottom)
        }
    }
}
