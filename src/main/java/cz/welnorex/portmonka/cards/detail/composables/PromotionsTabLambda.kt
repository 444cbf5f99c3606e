/*
 * Renders the promotions tab when the instance is invoked as a composable, passing the navigator,
 * the pager state's leaflets and its promotions to CardPromotionsComposable, with null promotions
 * replaced by an empty list.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.promotions.CardPromotionsComposable
import navigation.Navigator

class PromotionsTabLambda(
    private val navigator: Navigator,
    private val cardPagerUiState: CardPagerUiState
) {
    @Composable
    operator fun invoke() {
        CardPromotionsComposable(
            navigator,
            cardPagerUiState.leaflets,
            cardPagerUiState.promotions ?: listOf(),
        )
    }
}
