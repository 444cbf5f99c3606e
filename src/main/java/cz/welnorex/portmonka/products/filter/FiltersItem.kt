package cz.welnorex.portmonka.products.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.util.getThemeTextStyle
import cz.welnorex.portmonka.designsystem.component.PortmonkaSwitchDefaults
import theme.AppTheme

/**
 * Composable item for product filter with image and text description
 *
 * @property sellerName string as text for description of item
 * @property checked boolean for show that filter is checked by checked switch
 * @property sellerImage string url for image
 * @property onCheckedChange action what happen when item switch change status
 * @property modifier modifier for styling
 */
@Composable
fun FiltersItem(
    sellerName: String,
    checked: Boolean,
    sellerImage: String,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Size 40dp minus 5dp padding on each side leaves a 30dp image. Clip comes after padding,
        // so only the image is rounded, and the 50dp corner, over half of 30dp, gives a circle.
        AsyncImage(
            modifier = Modifier
                .size(sellerImageSize)
                .padding(sellerImagePadding)
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(sellerImageRoundedCorner)),
            model = sellerImage,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // Weight takes all free width and pushes the switch to the end edge, so the row's centred
        // arrangement has no space left to spread.
        Text(
            text = sellerName,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textColors.headline,
            style = getThemeTextStyle(),
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = PortmonkaSwitchDefaults.colors(),
        )
    }
}

private val sellerImageRoundedCorner = 50.dp
private val sellerImageSize = 40.dp
private val sellerImagePadding = 5.dp
