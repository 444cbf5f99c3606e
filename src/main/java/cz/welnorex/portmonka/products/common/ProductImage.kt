/*
 * Draws a product thumbnail: a fixed-size card holding an image loaded asynchronously from a
 * string model, with an optional discount label laid over its top edge. The card and the label
 * share one Box, so they stack rather than sit side by side.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.util.getThemeColor
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaCardDefaults
import theme.Dimensions
import theme.AppTheme

@Composable
fun showProductImage(
    image: String,
    maxPercentualDiscount: Int?,
    modifier: Modifier = Modifier
) {
    // TopStart anchors the card to the top-left, and the label overrides this with its own
    // TopCenter alignment.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        val cardColors = PortmonkaCardDefaults.cardColors(AppTheme.colors.customElementColors.productsCard.imageCardColor)
        // Size comes before padding, so the padding falls inside the 70.dp bounds: 70 − 2×5 =
        // 60.dp remain for the card.
        PortmonkaCard(
            modifier = modifier
                .size(productImageSize)
                .padding(all = imagePadding), colors = cardColors
        ) {

            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        // A null discount hides the label, but zero still shows it, formatted by the detail_sale
        // string.
        if (maxPercentualDiscount != null) {
            // Bottom padding sits outside the coloured background, while horizontal padding sits
            // inside it and widens the pill around the text.
            Text(
                modifier =
                modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = Dimensions.small150)
                    .background(
                        getThemeColor(),
                        RoundedCornerShape(Dimensions.defaultCardCornerRadius)
                    )
                    .padding(horizontal = Dimensions.small100),
                text = stringResource(id = R.string.detail_sale, maxPercentualDiscount),
                style = AppTheme.typography.otherStyle.productPercentage,
                color = Color.White
            )
        }

    }


}

private val productImageSize = 70.dp
private val imagePadding = 5.dp
