/*
 * Lays out one list row: the product thumbnail, then the name block, then the price and days-left
 * column, with a trailing icon on non-product rows. Every value is fixed in the constructor, and
 * the isForProduct flag switches name capitalisation and the trailing icon.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.barcode.util.capitalize
import app.util.readColorLong
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.net.model.products.Seller
import theme.Dimensions
import theme.AppTheme

/**
 * Holds one row's values so that Content can be drawn without further parameters.
 */
class ProductListItemContent(
    private val image: String,
    private val maxPercentualDiscount: Int?,
    private val isForProduct: Boolean,
    private val name: String,
    private val remainingCount: Int?,
    private val sellerImages: List<Seller>,
    private val productsCount: Int?,
    private val priceFrom: String,
    private val daysLeft: Int
) {
    /**
     * The ColumnScope receiver means this is called with the instance in scope inside a Column,
     * for example with(item) { Content() }.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier =
            Modifier
                .padding(
                    horizontal = Dimensions.small100,
                    vertical = Dimensions.small50
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            showProductImage(image, maxPercentualDiscount)

            // As the only weighted child in the Row, the name block takes all width left after the
            // other children, so the 0.3f value only matters if another weighted child is added.
            ProductName(
                if (isForProduct) name.capitalize() else name,
                remainingCount,
                sellerImages,
                Modifier
                    .weight(0.3f)
                    .padding(horizontal = Dimensions.small150),
                productsCount
            )

            PriceAndDaysLeft(priceFrom, isForProduct, daysLeft)
            // Only non-product rows get the trailing ic_back icon, tinted with the colour from
            // readColorLong.
            if (!isForProduct) {
                Icon(
                    modifier = Modifier.padding(start = Dimensions.small50),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    tint = AppTheme.readColorLong()
                )
            }
        }
    }
}
