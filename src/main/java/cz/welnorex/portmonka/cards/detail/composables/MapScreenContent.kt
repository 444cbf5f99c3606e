/*
 * Shows the map page for the current card by passing the app navigator and the card id from the
 * pager state to MapComposable.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.map.MapComposable
import navigation.Navigator as AppNavigator

internal class MapScreenContent(
    private val navigator: AppNavigator,
    private val cardPagerUiState: CardPagerUiState
) {
    @Composable
    operator fun invoke() {
        MapComposable(
            navigator = navigator,
            cardId = cardPagerUiState.cardId
        )
    }
}
