/*
 * Adapts SellerInfo to the card-content shape: it holds a nullable seller and draws that seller's
 * info row when invoked within a ColumnScope.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import seller.Seller2 as Seller

class SellerInfoCardContent(
    private val seller: Seller?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SellerInfo(seller = seller)
    }
}
