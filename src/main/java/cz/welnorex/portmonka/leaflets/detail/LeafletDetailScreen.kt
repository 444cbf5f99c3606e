package cz.welnorex.portmonka.leaflets.detail

import analytics.AnalyticsProviders
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ThemeColors
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.boxProgress
import org.koin.androidx.compose.koinViewModel
import theme.Dimensions
import theme.getColors
import theme.getTypography

@Composable
fun Leaflet(
    page: LeafletPage,
    zoomState: p7.p,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
    ) {
        LeafletPageCardContent(
            page = page,
            zoomState = zoomState,
        )
    }
}


@Composable
fun LeafletDetailComposable(
    modifier: Modifier = Modifier,
    viewModel: LeafletDetailVM = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val leafletDetailUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The dialog stays up as long as the flag is set. Confirm and dismiss both clear it, or it
    // would be shown again on the next recomposition.
    if (leafletDetailUiState.showDownloadLeafletDetailsError) {
        PortmonkaAlertDialog.show(
            title = stringResource(id = R.string.internet_connection_error),
            confirmText = stringResource(id = android.R.string.ok),
            onConfirm = viewModel::resetDownloadingFailedFlag,
            onDismiss = viewModel::resetDownloadingFailedFlag,
        )
    }

    LeafletDetailScreen(
        title = leafletDetailUiState.leafletsData.title,
        validFrom = leafletDetailUiState.leafletsData.validFrom,
        validTill = leafletDetailUiState.leafletsData.validTill,
        isLoading = leafletDetailUiState.loadingVisible,
        onAction = viewModel::onAction,
        items = leafletDetailUiState.leafletPages,
        modifier = modifier,
    )
}

@Composable
fun LeafletDetailHeader(
    title: String,
    validFrom: y8.r?,
    validTill: y8.r?,
    onAction: (String, Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dateFormatter = AnalyticsProviders.dateFormat()
    // Keyed on Unit, so this runs once while the header stays in composition, even if title
    // changes later.
    LaunchedEffect(Unit) {
        onAction(title, 0, 0)
    }
    PortmonkaCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimensions.normal100),
        content = { LeafletDetailHeaderContent(title, validFrom, dateFormatter, validTill) },
    )
}

@Composable
fun LeafletDetailScreen(
    title: String,
    validFrom: y8.r?,
    validTill: y8.r?,
    isLoading: Boolean,
    onAction: (String, Int, Int) -> Unit,
    items: List<LeafletPage>,

    modifier: Modifier = Modifier,
) {
    // While loading, the progress indicator replaces the whole page list, header included.
    if (isLoading) {
        boxProgress(modifier)
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LeafletPages(title, items, validFrom, validTill, onAction)
        }
    }
}

@Composable
fun LeafletPages(
    title: String,
    items: List<LeafletPage>,
    validFrom: y8.r?,
    validTill: y8.r?,
    onAction: (String, Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val totalCountZoomed = items.size
    var totalSeen by remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // derivedStateOf makes readers update only when the first visible index changes, not on every
    // scroll offset change, so the effect below restarts once per page.
    val currentIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // Keyed on currentIndex, so each page change cancels the previous run and starts a new one
    // with the current totalSeen.
    LaunchedEffect(currentIndex) {
        LeafletPageSeenLogger(
            totalCountZoomed = totalCountZoomed,
            onAction = onAction,
            title = title,
            currentIndex = currentIndex,
            totalSeen = totalSeen,
        ) {
            // Writing totalSeen recomposes this function, which drives the page counter below.
            totalSeen = it
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = Dimensions.normal100),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
        ) {
            itemsIndexed(items) { index, item ->
                LeafletImage(
                    title = title,
                    leafletImage = item,
                    onAction = onAction,
                    validFrom = validFrom,
                    validTill = validTill,
                    itemIndex = index,
                )
            }
        }
        // The page counter is shown once more than one page has been seen.
        if (totalSeen > 1) {
            // The counter shows totalSeen, not the visible index. For example, 3 seen pages out of
            // 12 shows "3 / 12".
            PageCount(
                current = totalSeen,
                total = totalCountZoomed,
                modifier = modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Composable
fun PageCount(
    current: Int,
    total: Int,
    modifier: Modifier,
) {
    val text = "$current / $total"

    Text(
        text = text,
        color = ThemeColors.textColor(),
        style = getTypography().body().small(),
        modifier = modifier
            .padding(Dimensions.normal100)
            .background(
                color = getColors().background().primary().copy(alpha = 0.9f),
                shape = RoundedCornerShape(Dimensions.normal150),
            )
            .padding(horizontal = Dimensions.large100, vertical = Dimensions.small100),
    )
}
