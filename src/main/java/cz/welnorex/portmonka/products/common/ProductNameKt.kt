/*
 * Draws a product's name block as a column aligned to the top and start: the name in the headline
 * box style with a fixed line height, an optional plural product count, then the sellers row. The
 * Sellers call comes last in the column, so the sellers always sit below the name and count text.
 */
@file:JvmName("ProductNameKt")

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
import cz.welnorex.portmonka.net.model.products.Seller
import cz.welnorex.portmonka.products.R
import theme.AppTheme

@Composable
fun ProductName(
    name: String,
    badge: Int?,
    sellerImages: List<Seller>,
    modifier: Modifier,
    count: Int?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val text: String = name
        // copy keeps the rest of the headline box style and replaces only its line height with
        // productNameLineHeight.
        val style: TextStyle = AppTheme.typography.headline.box.copy(lineHeight = productNameLineHeight)
        val color: Color = AppTheme.colors.textColors.headline

        Text(
            text = text,
            color = color,
            style = style
        )

        // A null count draws no count line; otherwise count both picks the plural form and fills
        // in the number.
        if (count != null) {
            val text2: String = pluralStringResource(
                id = R.plurals.productsCount,
                count = count,
                count
            )

            val style2: TextStyle = AppTheme.typography.otherStyle.textFieldLabel
            val color2: Color = AppTheme.colors.textColors.plain

            Text(
                text = text2,
                color = color2,
                style = style2
            )

        }

        // badge is passed on to Sellers as its remainingCount.
        Sellers(
            sellerImages = sellerImages,
            remainingCount = badge,
        )
    }
}

private val productNameLineHeight: TextUnit = 15.sp
