/*
 * Renders a card's promotions and leaflets as a two-column grid driven by CardPromotionsVM. The
 * entry composable hands its inputs to the view model, observes the resulting state, performs any
 * pending navigation, and passes state and click callbacks down to a stateless screen that
 * flattens the data into one list of grid items.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import cz.welnorex.portmonka.designsystem.component.boxProgress
import app.leaflet.LeafletClickData
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import cz.welnorex.portmonka.promos.model.PromotionItem
import theme.Dimensions

private const val GRID_CELLS_IN_CARD_PROMOTIONS = 2

@Composable
fun CardPromotionsComposable(
    navigator: Navigator,
    leaflets: CampaignWithLeaflets?,
    promotions: List<PromotionSellerEntity>,
    modifier: Modifier = Modifier,
    viewModel: CardPromotionsVM = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on both inputs, so the view model rebuilds its state only when the leaflets or the
    // promotions passed in change, not on every recomposition.
    LaunchedEffect(leaflets, promotions) {
        viewModel.combineFlows(leaflets = leaflets, promotions = promotions)
    }

    // Clearing right after navigating resets navigateTo to null; while it stays set, each
    // recomposition would navigate again.
    uiState.navigateTo?.let { navAction ->
        navigator.navigate(navAction)
        viewModel.clearNavigation()
    }

    CardPromotionsScreen(
        isLoading = uiState.isLoading,
        uiState = uiState,
        onPromotionClick = viewModel::onPromotionClicked,
        onLeafletClick = viewModel::onLeafletClicked,
        modifier = modifier,
    )
}

@Composable
fun CardPromotionsScreen(
    isLoading: Boolean,
    uiState: CardPromotionsUiState,
    onPromotionClick: (PromotionItem) -> Unit,
    onLeafletClick: (LeafletClickData) -> Unit,
    modifier: Modifier
) {
    // Promotions first, then a header followed by the leaflets (only when there are any)
    val combinedList = buildList<PromotionListItem> {
        // A null list adds nothing; for example 3 promotions and 2 leaflets give 6 items: the 3
        // promotions, the header, then the 2 leaflets.
        uiState.promotions?.let { promotions ->
            addAll(promotions.map { PromotionListItem.Promotion(it) })
        }
        uiState.leaflets?.let { leaflets ->
            if(leaflets.isNotEmpty()) {
                add(element = PromotionListItem.Header)
                addAll(leaflets.map { PromotionListItem.Leaflet(it) })
            }
        }
    }

    // While loading, the spinner replaces the grid entirely.
    if (isLoading) {
        boxProgress()
    } else {
        CombinedList(list = combinedList, onPromotionClick = onPromotionClick, onLeafletClick = onLeafletClick, modifier = modifier)
    }
}

@Composable
fun CombinedList(list: List<PromotionListItem>, onPromotionClick: (PromotionItem) -> Unit, onLeafletClick: (LeafletClickData) -> Unit, modifier: Modifier) {
    // Cells are addressed by position only, so GridItemContent receives the whole list and the
    // index of the entry to draw.
    LazyVerticalGrid(
        columns = GridCells.Fixed(GRID_CELLS_IN_CARD_PROMOTIONS),
        modifier = modifier.padding(Dimensions.small100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
        content = {
            items(list.size) { index ->
                with(GridItemContent(list, onPromotionClick, onLeafletClick)) { invoke(index) }
            }
        },
    )
}
