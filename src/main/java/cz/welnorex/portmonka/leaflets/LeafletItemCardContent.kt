/*
 * Lays out a leaflet card's body as a padded, centred column. It holds the seller logo, loaded
 * asynchronously, and, only when a count is known, a label with the pluralised leaflet count.
 */
package cz.welnorex.portmonka.leaflets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import coil.compose.AsyncImage
import components.CardLabel
import cz.welnorex.portmonka.R
import theme.Dimensions

@Composable
internal fun ColumnScope.LeafletItemCardContent(
    logo: String,
    leafletCount: Int?
) {
    // Children sit Dimensions.small50 apart, and the whole group is centred vertically inside the
    // padded card.
    Column(
        Modifier.fillMaxSize().padding(Dimensions.small100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small50, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the logo the height the label leaves free, and aspectRatio(1.6f) keeps
        // it 1.6 times wider than tall, for example 160 by 100.
        AsyncImage(
            model = logo,
            contentDescription = null,
            modifier = Modifier.weight(1f).padding(Dimensions.small100).aspectRatio(1.6f)
        )
        // A null count hides the label. Otherwise the count goes in twice: once to choose the
        // plural form and once as the format argument, so 3 shows 3.
        leafletCount?.let {
            CardLabel(pluralStringResource(R.plurals.leaflets_selling_count, leafletCount, leafletCount), null)
        }
    }
}
