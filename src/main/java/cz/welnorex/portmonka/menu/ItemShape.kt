/*
 * Maps a ShapeAppearance to the corner shape of a list item: TOP rounds only the top corners,
 * BOTTOM only the bottom ones, MIDDLE has none, and NONE keeps the card's default shape.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import shape.ShapeAppearance
import theme.Dimensions

/**
 * It must be composable because CardDefaults.shape is read from the theme during composition.
 */
@Composable
fun getItemShape(itemShape: ShapeAppearance): Shape =
    when (itemShape) {
        ShapeAppearance.TOP -> RoundedCornerShape(
            topStart = Dimensions.defaultCornerRadius,
            topEnd = Dimensions.defaultCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )

        // A zero radius keeps middle items square, so they meet their neighbours without gaps.
        ShapeAppearance.MIDDLE -> RoundedCornerShape(0.dp)

        ShapeAppearance.BOTTOM -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = Dimensions.defaultCornerRadius,
            bottomEnd = Dimensions.defaultCornerRadius,
        )

        ShapeAppearance.NONE -> CardDefaults.shape
    }
