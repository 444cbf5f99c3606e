package cz.welnorex.portmonka.leaflets.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LeafletPageCardContent(private val page: LeafletPage,private val zoomState: p7.p) {
    @Composable
    operator fun invoke(
        item: ColumnScope,
    ) {
        // Loads the page image from its url and scales it through the zoomState passed in. No
        // accessibility description is set.
        coil.compose.c_2.b(
            model = page.url,
            contentDescription = null,
            modifier = net.engawapg.lib.zoomable.a_2.a(Modifier, zoomState)
        )
    }
}
