/*
 * Shared dp sizes for spacing, icons, bars, corners and buttons; the scale names grow with value,
 * from small50 at 4.dp to large125 at 40.dp.
 */
package theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

object Dimensions {
    val small50 = 4.dp
    val small100 = 8.dp
    val small150 = 12.dp
    val normal100 = 16.dp
    val normal150 = 24.dp
    val large100 = 32.dp
    val large125 = 40.dp
    private val large150 = 48.dp
    private val large200 = 64.dp
    val singleLineItemHeight = 56.dp

    private val topBarBackgroundRadius = 20.dp
    val iconSize = 24.dp
    /**
     * Aliases large100 (32.dp), as does sellerImageSize, so editing large100 changes all three.
     */
    val topBarBackgroundActionSize = large100
    val topBarBackgroundIconSize = 12.dp
    val topBarIconSize = 18.dp

    val defaultCornerRadius = 10.dp
    val defaultContainerCornerRadius = 10.dp
    val defaultButtonHeight = 54.dp
    val defaultCardCornerRadius = 5.dp

    /**
     * The Int overload is a percentage of the shape's size, so 100 rounds corners as far as
     * possible, giving a circle or pill.
     */
    val cornerSizeCircle = CornerSize(100)

    private val sellerImageSize = large100
    const val sellerLogoAspectRatio = 1.6f

    const val dividerAlpha = 0.1f

    val smallButtonHeight = 36.dp

    val customIconSize = 62.dp
    val customIconSizeWithLabel = 52.dp
}
