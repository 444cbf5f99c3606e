/*
 * Draws the promotion's main image across the full width at a fixed aspect ratio, cropped to fit.
 * The ValidTill label, showing the expiry, is overlaid on the image's bottom-left corner.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.promo.PromotionEntity
import theme.Dimensions
import cz.welnorex.portmonka.promos.detail.component.ValidTill

class PromoImageCardContent(
    private val promotion: PromotionEntity,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The aspect ratio sets height to width divided by 1.2807018, so a 360-wide image is
            // about 281 tall. Placeholder and error use the same drawable, so a loading image and
            // a failed load look the same.
            AsyncImage(
                model = promotion.imageMain,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.2807018f),
                placeholder = painterResource(R.drawable.bg_btn_gradient_white),
                error = painterResource(R.drawable.bg_btn_gradient_white),
                contentScale = ContentScale.Crop,
            )
            // ValidTill is declared after the image inside the Box, so it is drawn on top of it.
            // Its own BottomStart alignment overrides the Box's TopStart default for this child
            // only.
            ValidTill(
                validTill = promotion.expiresAt,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(Dimensions.normal100)
            )
        }
    }
}
