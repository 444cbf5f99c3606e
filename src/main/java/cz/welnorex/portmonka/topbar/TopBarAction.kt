/*
 * Holds one top-bar button's icon, click handler, colors and badge count, and derives the icon's
 * size from its background color.
 */
package cz.welnorex.portmonka.topbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.Dimensions

data class TopBarAction(
    @DrawableRes val iconRes: Int,
    val onActionClicked: () -> Unit,
    val backgroundColor: Color = Color.Transparent,
    val iconColor: Color,
    val isInProducts: Boolean = false,
    val amountOfSelectedSellers: Int = 0
) {
    /**
     * Any non-transparent background switches to topBarBackgroundIconSize; BadgedIcon uses this
     * value as the icon's size, not as padding.
     */
    val iconPadding: Dp
        get() = if (backgroundColor == Color.Transparent) {
            Dimensions.topBarIconSize
        } else {
            Dimensions.topBarBackgroundIconSize
        }
}
