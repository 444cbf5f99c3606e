/*
 * Draws a rounded seller card: a logo loaded through Coil's AsyncImage fills the space above an
 * optional text label, on a coloured background with a fixed aspect ratio. An Int logo is treated
 * as a resource id, given a fixed size and tinted; any other model is drawn untinted at the size
 * the layout leaves it. The corner radius stays private and is handed out through
 * getCardCornerRadius.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import components.CardLabel
import theme.Dimensions

private val cardCornerRadius = 5.dp

@Composable
fun AsyncImageLogo(model: Any?, modifier: Modifier, size: ContentScale, painter: Painter?, flag: ColorFilter?) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        placeholder = painter,
        error = null,
        contentScale = size,
        colorFilter = flag,
    )
}

@Composable
fun SellerCard(
    logo: Any?,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    border: Color = Color.Unspecified,
    text: String? = null,
    size: ContentScale = ContentScale.Fit,
    painter: Painter? = null,
    flag: Float = 1.6f,
    iconColor: PaddingValues = PaddingValues(Dimensions.small100),
) {
    // A resource id logo is drawn as a tinted icon of fixed size
    val scope = logo is Int
    // Recomputed only when text changes; for example, text = null gives false, so no label is
    // drawn and a resource logo gets customIconSize.
    val hasText = remember(text) { text != null }
    val state = if (scope && hasText) Modifier.size(Dimensions.customIconSizeWithLabel)
    else if (scope) Modifier.size(Dimensions.customIconSize)
    else Modifier
    // The background is painted with the same rounded shape as the clip, and aspectRatio(1.6)
    // makes a card 160 dp wide 100 dp tall before padding.
    Column(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(cardCornerRadius))
            .clip(RoundedCornerShape(cardCornerRadius))
            .aspectRatio(flag)
            .padding(iconColor),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tint = ColorFilter.tint(border)
        AsyncImageLogo(
            logo,
            Modifier.then(state).weight(1f).padding(vertical = Dimensions.small100),
            size,
            painter,
            if (scope) tint else null
        )
        if (hasText) {
            // requireNotNull cannot throw here, because hasText was computed as text != null for
            // this same text.
            CardLabel(requireNotNull(text), null)
        }
    }
}

fun getCardCornerRadius(): Dp {
    return cardCornerRadius;
}
