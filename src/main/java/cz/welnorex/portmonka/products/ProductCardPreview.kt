/*
 * Android Studio preview of one product card filled with fixed sample values and a remembered
 * no-op click handler.
 */
package cz.welnorex.portmonka.products

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import cz.welnorex.portmonka.products.common.ProductListItem

/**
 * showSystemUi draws the card inside a device frame, and showBackground gives it a backdrop.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ProductCardPreview() {
    ProductListItem(
        title = "Name",
        imageUrl = "Image",
        price = "2220.90",
        sellers = listOf(),
        clicked = remember { {} },
        remainingOffers = 2,
        percentages = 502,
        isForProduct = true,
        daysLeft = 3
    )
}
