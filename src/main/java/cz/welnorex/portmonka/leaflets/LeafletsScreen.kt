/*
 * Shows leaflet campaigns as a two-column grid of seller cards and sends the user's actions back
 * to DeeplinkViewModel. LeafletsComposable gets the view model from Koin and collects its uiState
 * with lifecycle awareness. It acts on a pending navigation target and the download-error flag,
 * and hands the list and its loading flag to LeafletsScreen. LeafletsScreen draws one LeafletItem
 * per list entry, and a card click passes that campaign's id to navigateToCampaign.
 */
package cz.welnorex.portmonka.leaflets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.base.AuthenticationHandler
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.overlayProgress as PortmonkaOverlayProgress
import navigation.Navigator2
import org.koin.compose.viewmodel.koinViewModel
import theme.Dimensions.small100
import theme.Dimensions.small50
import app.barcode.util.parseColor

/**
 * Fixed column count; each column takes an equal share of the grid's width.
 */
private const val GRID_CELLS_IN_LEAFLETS = 2
/**
 * Width divided by height of each card, so a 180dp-wide cell gives a card about 164dp tall.
 */
private val leafletItemAspectRatio = 1.1f

@Composable
fun LeafletItem(
    logo: String,
    color: String,
    leafletCount: Int?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The seller's colour is the card's background; text that is no colour leaves it unspecified.
    val parsedColor = color.parseColor()

    // Padding follows aspectRatio in the modifier chain, so the ratio sizes the whole box and the
    // padding is taken out of it.
    Card(
        onClick = onClick,
        modifier = modifier
            .aspectRatio(leafletItemAspectRatio)
            .padding(small50),
        colors = CardDefaults.cardColors(containerColor = parsedColor),
        content = {
            LeafletItemCardContent(
                logo = logo,
                leafletCount = leafletCount
            )
        }
    )
}

@Composable
fun LeafletsComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: DeeplinkViewModel = koinViewModel()
) {
    AuthenticationHandler(
        viewModel = viewModel,
        navigator = navigator
    )
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so trackScreen runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreen()
    }

    // Navigate once and clear the pending destination
    uiState.navigateTo?.let {
        navigator.navigate(it)
        // Clearing after navigating makes navigateTo null in the next state, so later
        // recompositions don't navigate again.
        viewModel.clearNavigation()
    }

    // Handle error dialog
    if (uiState.showDownloadLeafletError) {
        val title = stringResource(R.string.leaflet_error_download_title)
        val text = stringResource(R.string.leaflet_error_download_text)
        val positiveButtonText = stringResource(android.R.string.ok)
        val negativeButtonText = stringResource(android.R.string.cancel)

        // OK retries the download through reloadLeaflets, while Cancel only hides the dialog.
        PortmonkaAlertDialog(
            text = text,
            positiveActionLabel = positiveButtonText,
            onPositiveActionClicked = viewModel::reloadLeaflets,
            negativeActionLabel = negativeButtonText,
            title = title,
            onNegativeActionClicked = viewModel::dismissDownloadLeafletError,
        )
    }

    LeafletsScreen(
        uiState = uiState,
        onItemClick = viewModel::navigateToCampaign,
        modifier = modifier
    )
}

@Composable
fun LeafletsScreen(
    uiState: LeafletUiState,
    onItemClick: (Long) -> Unit,
    modifier: Modifier
) {
    // The progress overlay wraps the grid and is shown according to loadingVisible.
    PortmonkaOverlayProgress(uiState.loadingVisible, modifier) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(GRID_CELLS_IN_LEAFLETS),
            contentPadding = PaddingValues(small100)
        ) {
            itemsIndexed(
                items = uiState.leafletList,
                key = { index, item -> item.id }
            ) { _, item ->
                LeafletItem(
                    logo = item.seller.logo,
                    color = item.seller.color,
                    leafletCount = item.leafletCount,
                    onClick = { onItemClick(item.id) }
                )
            }
        }
    }
}
