/*
 * Draws a row of circular seller logos that Coil loads asynchronously, followed by an optional
 * filled circle showing how many sellers are not pictured. Every seller passed in is drawn,
 * because nothing here trims the list, so the caller decides how many logos to pass and what
 * remainingCount to show.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.net.model.products.Seller
import theme.AppTheme
import theme.Dimensions

/**
 * Padding only the end by 2dp narrows the centred text area, which moves the count about 1dp left
 * of the circle's true centre.
 */
private val remainingCountOfSellersNumberEndPadding = 2.dp
private val sellerBoxBorderWidth = 1.dp

@Composable
fun Sellers(sellerImages: List<Seller>, remainingCount: Int?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
        verticalAlignment = Alignment.Top,
    ) {
        // Each logo is cropped to fill a normal150 square and then clipped to a circle. The border
        // is given CircleShape, so it outlines the clipped circle rather than the square.
        sellerImages.forEach { seller: Seller ->
            AsyncImage(
                model = seller.sellerLogo,
                modifier = Modifier
                    .size(Dimensions.normal150)
                    .clip(CircleShape)
                    .border(sellerBoxBorderWidth, AppTheme.colors.customElementColors.productsCard.sellerBorderColor, CircleShape),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
        // A null count hides the badge entirely, while zero still shows a badge with 0 formatted
        // into seller_box_remaining_number.
        if (remainingCount != null) {
            // background comes before padding, so the fill covers the whole circle and only the
            // text area inside it shrinks.
            Box(
                modifier = Modifier
                    .size(Dimensions.normal150)
                    .clip(CircleShape)
                    .background(AppTheme.colors.actionColors.primary)
                    .padding(end = remainingCountOfSellersNumberEndPadding),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.seller_box_remaining_number, remainingCount),
                    color = Color.White,
                    style = AppTheme.typography.paragraph.condensed,
                )
            }
        }
    }
}
