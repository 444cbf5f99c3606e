/*
 * Lays out the promo detail screen in Compose as a column whose upper part scrolls through the
 * promotion image card, the title and description, optional terms, the store list and seller info,
 * while the activation controls sit below it outside the scroll. The class holds all data and
 * callbacks as constructor properties and renders when invoked on a BoxScope receiver. Click
 * callbacks are never called here; they are handed to Stores and ActivationLayout, which decide
 * when to fire them. The scroll position lives in the supplied ScrollState, so whoever owns that
 * state keeps it.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.Price2
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.promos.detail.component.PromoDetails
import cz.welnorex.portmonka.promos.detail.component.SellerInfo
import cz.welnorex.portmonka.promos.detail.component.Stores
import cz.welnorex.portmonka.promos.detail.component.UsageTerms
import cz.welnorex.portmonka.promos.detail.component.ActivationLayout
import seller.Seller2 as Seller
import model.Store2 as Store
import theme.Dimensions

class PromoDetailContent2(
    private val scrollState: ScrollState,
    val promotion: PromotionEntity,
    val activated: Boolean,
    val codeType: String?,
    val code: String?,
    val ctaLabel: String?,
    val price: Price2?,
    val available: Boolean,
    val onCopyToClipboardClicked: ((String) -> Unit),
    val onButtonClicked: ((PromoNextStep) -> Unit),
    val stores: List<Store>,
    val onStoreClicked: ((Store) -> Unit),
    val onAllStoresClicked: (() -> Unit),
    val seller: Seller?
) {

    // Scrollable promo details above the activation controls.
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight(1f) gives this scrolling column only the height left after
            // ActivationLayout is measured, so the activation controls stay pinned at the bottom
            // however long the details get; without the weight, tall content could push them off
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(Dimensions.small150),
                verticalArrangement = Arrangement.spacedBy(Dimensions.normal100),
                horizontalAlignment = Alignment.Start
            ) {

                val cardShape = RoundedCornerShape(Dimensions.defaultCornerRadius)
                PortmonkaCard(
                    shape = cardShape,
                ) {
                    // Builds the image content object and invokes it at once with the card
                    // content's receiver.
                    PromoImageCardContent(promotion = promotion)(this)
                }

                // A missing title or description shows as empty text rather than skipping the
                // section.
                PromoDetails(
                    promotion.title.orEmpty(),
                    promotion.description.orEmpty()
                )

                // The terms section appears only when the promotion has terms.
                promotion.terms?.let {
                    UsageTerms(terms = it)
                }

                // An empty store list hides the whole stores section, including its all-stores
                // action.
                if (stores.isNotEmpty()) {
                    Stores(
                        stores = stores,
                        onStoreClicked = onStoreClicked,
                        onAllStoresClicked = onAllStoresClicked
                    )
                }
                // Called even when seller is null, so SellerInfo must handle that case itself.
                SellerInfo(seller = seller)
            }

            // A null activationCode on the promotion is passed as false.
            ActivationLayout(
                promotion.type,
                activated,
                codeType,
                code,
                ctaLabel,
                price,
                available,
                promotion.activationCode ?: false,
                onCopyToClipboardClicked,
                onButtonClicked
            )

        }
    }
}
