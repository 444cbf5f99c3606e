/*
 * Draws the body of the products promo box as a class with an operator invoke, so an instance is
 * called like a composable function from inside the card's column. The class takes a country and a
 * click handler when it is built. The body is one full-width row split 40/60: the left part shows
 * the image for that country on the logo-side color, and the right part shows the promo title and
 * PromoText on the text-side color. The country only picks the image, and onClick only goes to
 * PromoText.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.R
import theme.AppTheme
import theme.Dimensions

/**
 * Column content of the promo box card; call it with the card's ColumnScope.
 */
class ProductsPromoBoxContent(private val country: Country, val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.customElementColors.productsPromoBox.logoSideColor
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's weights add up to 1.0, so it splits its width in the ratio 0.4 to 0.6. For
            // a 300dp row that gives 120dp for the image box and 180dp for the text column.
            Box(
                modifier = Modifier
                    .weight(0.4f),
                contentAlignment = Alignment.Center
            ) {
                PromoBoxImage(
                    country = country,
                    modifier = Modifier.padding(Dimensions.small100)
                )
            }
            // The background comes after weight in the modifier chain, so the text-side color
            // fills only this column's share of the row. The image part keeps the row's logo-side
            // color.
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .background(
                        color = AppTheme.colors.customElementColors.productsPromoBox.textSideColor
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // align(CenterHorizontally) centers only this title and overrides the column's
                // Start alignment. The padding covers start, top and end but not the bottom, so
                // PromoText follows right under the title.
                Text(stringResource(R.string.eur_account_promo),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = Dimensions.normal150,
                            top = Dimensions.normal150,
                            end = Dimensions.normal150
                        )
                )
                PromoText(onClick = onClick)
            }
        }
    }
}
