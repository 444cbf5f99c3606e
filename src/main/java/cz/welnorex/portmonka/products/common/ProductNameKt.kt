package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import colors.primaryTextColor
import colors.secondaryTextColor
import cz.welnorex.portmonka.products.R
import theme.PortmonkaTheme

@Composable
fun ProductName(
    name: String,
    badge: Int?,
    sellerImages: List<String>,
    modifier: Modifier,
    count: Int?
) {
    // The name is always shown first, then an optional count line, then the sellers row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val text: String = name
        val style: TextStyle = PortmonkaTheme.typography.title.small.copy(lineHeight = productNameLineHeight)
        val color: Color = PortmonkaTheme.primaryTextColor

        Text(
            text = text,
            color = color,
            style = style
        )

        // With a null count the product count line is left out; Sellers is still shown.
        if (count != null) {
            // count both selects the plural form and fills its placeholder.
            val text2: String = pluralStringResource(
                id = R.plurals.productsCount,
                count = count,
                count
            )

            val style2: TextStyle = PortmonkaTheme.typography.label
                .small
            val color2: Color = PortmonkaTheme.secondaryTextColor

            Text(
                text = text2,
                color = color2,
                style = style2
            )

        }

        Sellers(
            sellerImages = sellerImages,
            badge = badge,
        )
    }
}

/**
 * This fixed line height replaces the one from title.small, so names keep a 15sp line pitch
 * whatever the theme sets.
 */
private val productNameLineHeight: TextUnit = 15.sp
