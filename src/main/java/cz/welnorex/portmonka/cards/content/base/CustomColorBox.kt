package cz.welnorex.portmonka.cards.content.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.barcode.util.parseColor

/**
 * Card content of [CustomColor]: two concentric circles, the outer one in [surfaceColor]
 * at full radius and the inner one in the parsed [color], [paddingPx] smaller in radius.
 */
fun customColorBox(
    surfaceColor: Color,
    color: String,
    paddingPx: Float
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier
        .size(50.dp)
        .padding(2.dp)
        .drawBehind {
            // The outer circle is drawn first so the inner one paints over it, leaving a ring
            // paddingPx wide. The 50dp box minus 2dp padding per side leaves 46dp, so the radius
            // is 23dp.
            drawCircle(
                surfaceColor,
                radius = size.minDimension / 2,
                center = center
            )
            // paddingPx is in pixels. At density 2, the outer radius is 46px, and paddingPx 4
            // gives an inner radius of 42px.
            drawCircle(
                color = color.parseColor(),
                radius = size.minDimension / 2 - paddingPx,
                center = center
            )
        }
    )
}
