/*
 * Shows the card's picture filling its box, or a centred placeholder icon when no image is given.
 * The image URL and the placeholder's drawable resource id are captured at construction. The
 * picture is loaded asynchronously through Coil's AsyncImage.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import app.util.GeneralHelpers
import theme.AppTheme as ThemeKt

class CardImageLambda(
    private val `$cardImage`: String?,
    private val `$emptyStateImg`: Int
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Copying the property into a local lets the null check smart-cast it to a non-null
            // String in the else branch.
            val cardImage = `$cardImage`
            // Without an image URL the placeholder icon is shown instead.
            if (cardImage == null || cardImage.isBlank()) {
                // Both null and whitespace-only values such as "  " take this branch. The icon has
                // no content description, is padded by cardIconPadding and is tinted from the
                // theme.
                Icon(
                    painter = painterResource(`$emptyStateImg`),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).padding(cardIconPadding),
                    tint = GeneralHelpers.readColorLong(ThemeKt)
                )
            } else {
                // ContentScale.Crop scales the image until it covers the whole box and clips the
                // overflow, so the aspect ratio is kept but edges may be cut off.
                AsyncImage(
                    model = cardImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
