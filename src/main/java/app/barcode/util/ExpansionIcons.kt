/*
 * Chooses the arrow drawable for an expandable header: up when it is expanded, down when it is
 * collapsed.
 */
package app.barcode.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.R

object ExpansionIcons {
    @Composable
    fun getHeaderIcon(isExpanded: Boolean): ImageVector {
        return ImageVector.vectorResource(if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down)
    }
}
