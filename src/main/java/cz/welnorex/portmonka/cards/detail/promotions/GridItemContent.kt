/*
 * Renders one lazy-grid cell, choosing a composable by the type of the list item at the given
 * index. Promotions become promo cards that call the promotion click callback. Leaflets become
 * leaflet tiles that call the leaflet click callback. Headers become a styled label for current
 * leaflets.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.leaflet.LeafletClickData
import theme.getColors
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.leaflets.campaign.Leaflet
import cz.welnorex.portmonka.promos.main.PromoCard
import cz.welnorex.portmonka.promos.model.PromotionItem
import theme.Dimensions
import theme.getTypography

class GridItemContent(
    private val items: List<PromotionListItem>,
    private val onPromoClicked: (PromotionItem) -> Unit,
    private val onLeafletClicked: (LeafletClickData) -> Unit,
) {
    /**
     * As an extension on LazyGridItemScope, this can only be called inside a grid item lambda. The
     * index must lie within items, or the list access throws.
     */
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        when (val item = items[index]) {
            is PromotionListItem.Promotion -> {
                PromoCard(item.promotionItem, onPromoClicked)
            }

            is PromotionListItem.Leaflet -> {
                with(item.leafletItem) {
                    // The leaflet's logo is passed as the big image URL, and isInLeaflets is
                    // always false here.
                    Leaflet(
                        leafletId = leafletId,
                        imageUrlBig = logo,
                        leafletName = title.toString(),
                        validFrom = validFrom,
                        validTill = validTo,
                        onLeafletClicked = onLeafletClicked,
                        isInLeaflets = false
                    )
                }
            }

            is PromotionListItem.Header -> {
                Text(
                    text = stringResource(R.string.leaflet_current_leaflets),
                    modifier = Modifier.padding(Dimensions.small100),
                    color = getColors().textColors.headline,
                    style = getTypography().paragraph.standard
                )
            }
        }
    }
}
