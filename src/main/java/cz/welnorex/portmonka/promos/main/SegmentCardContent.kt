/*
 * Renders one segment filter inside a card. A column fills the card and holds the segment's icon,
 * loaded asynchronously and tinted with the card's content color. A small spacer follows, then the
 * segment's localized label, centered across the full width.
 */
package cz.welnorex.portmonka.promos.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import cz.welnorex.portmonka.base.PromoSegmentFilter
import theme.AppTheme
import theme.Dimensions

// Card content of a segment: tinted icon above its centered label.
class SegmentCardContent(
    private val segment: PromoSegmentFilter,
    private val colors: CardColors,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Centering on both axes keeps the icon and label in the middle of the card at any card
        // size, and the padding keeps them off its edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimensions.small100),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // segment.icon is used when present, and getIconUrl() is called only when icon is
            // null. contentDescription is null, so only the label text describes the segment.
            AsyncImage(
                model = segment.icon ?: segment.getIconUrl(),
                contentDescription = null,
                modifier = Modifier.size(segmentIconSize),
                colorFilter = ColorFilter.tint(colors.contentColor),
            )
            Spacer(Modifier.size(Dimensions.small50))
            // getText can yield null, and orEmpty() then shows an empty label. Only the line
            // height of the paragraph style is overridden, with segmentTextLineHeight.
            Text(
                text = segment.getText(LocalContext.current).orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.paragraph.standard.copy(lineHeight = segmentTextLineHeight),
            )
        }
    }
}
