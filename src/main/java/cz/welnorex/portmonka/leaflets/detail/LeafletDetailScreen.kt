/*
 * Shows the detail of one leaflet. LeafletDetailComposable reads the view model's UI state, shows
 * an error dialog when a download has failed, and passes plain values to LeafletDetailScreen. That
 * screen shows a progress box while loading, and otherwise LeafletPages. LeafletPages fills a lazy
 * list, tracks its first visible item through derived state, and reruns a page-seen logger each
 * time that item changes. The logger writes into the counter state that PageCount reads. Analytics
 * go out through one onAction callback that takes an event name, an optional Bundle and a list of
 * destinations.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsDestination
import net.engawapg.lib.zoomable.ZoomState
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.boxProgress
import org.koin.androidx.compose.koinViewModel
import theme.Dimensions
import theme.AppTheme

/**
 * Wraps one page in a full-width rounded card. LeafletPageCardContent builds the page content,
 * which is then invoked with the card's ColumnScope receiver so that it lays out as column
 * children.
 */
@Composable
fun Leaflet(
    page: LeafletPage,
    zoomState: ZoomState,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
    ) {
        LeafletPageCardContent(
            page = page,
            zoomState = zoomState,
        )(this)
    }
}


/**
 * The view model comes from Koin unless a caller passes one in.
 */
@Composable
fun LeafletDetailComposable(
    modifier: Modifier = Modifier,
    viewModel: LeafletDetailVM = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started. Reading
    // .value here makes every new state recompose this function.
    val leafletDetailUiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Confirming and dismissing both call resetDownloadingFailedFlag, so the dialog stays up until
    // the view model clears the flag.
    if (leafletDetailUiState.showDownloadLeafletDetailsError) {
        PortmonkaAlertDialog(
            text = stringResource(id = R.string.internet_connection_error),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = viewModel::resetDownloadingFailedFlag,
            onDismissRequest = viewModel::resetDownloadingFailedFlag,
        )
    }

    // The screen gets plain values and a callback rather than the view model, so it can be
    // composed without one.
    LeafletDetailScreen(
        title = leafletDetailUiState.leafletsData.leafletName,
        validFrom = leafletDetailUiState.leafletsData.validFrom,
        validTill = leafletDetailUiState.leafletsData.validTill,
        isLoading = leafletDetailUiState.loadingVisible,
        onAction = viewModel::logAnalyticsEvent,
        items = leafletDetailUiState.leafletPages,
        modifier = modifier,
    )
}

@Composable
fun LeafletDetailHeader(
    title: String,
    validFrom: ZonedDateTime,
    validTill: ZonedDateTime,
    onAction: (String, Bundle?, List<AnalyticsDestination>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one formatter across recompositions. The pattern gives a zero-padded
    // two-digit day and month and a four-digit year, separated by a dot and a space.
    val dateFormatter = remember { DateTimeFormatter.ofPattern("dd. MM. yyyy") }
    // Keyed on Unit, so the open event is launched once when the header enters composition and not
    // on each recomposition. The coroutine is cancelled if the header leaves composition first.
    LaunchedEffect(Unit) {
        LeafletOpenAnalyticsCoroutine(onAction, title)(this)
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
    validFrom: ZonedDateTime,
    validTill: ZonedDateTime,
    isLoading: Boolean,
    onAction: (String, Bundle?, List<AnalyticsDestination>) -> Unit,
    items: List<LeafletPage>,

    modifier: Modifier = Modifier,
) {
    // While loading, only the progress box is composed, so none of the list, its effects or its
    // analytics run until loading ends.
    if (isLoading) {
        boxProgress(modifier)
    } else {
        Column(
            modifier = modifier,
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
    validFrom: ZonedDateTime,
    validTill: ZonedDateTime,
    onAction: (String, Bundle?, List<AnalyticsDestination>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The number of pages. It is the denominator PageCount shows and is also handed to the logger.
    val totalCountZoomed = items.size
    // The page number shown by the counter: the highest page reached, kept by
    // LeafletPageSeenLogger.
    val totalSeen = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // derivedStateOf lets readers react only when the first visible index changes, not on every
    // scroll offset change. That limits how often the effect below restarts.
    val currentIndex: State<Int> = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // Keyed on the index, so each page change logs the page seen and updates the counter.
    LaunchedEffect(currentIndex.value) {
        LeafletPageSeenLogger(totalCountZoomed, onAction, title, currentIndex, totalSeen).log()
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The header with title and validity comes first, then one zoomable item per page.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = Dimensions.normal100),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
            content = LeafletListContent(items, title, validFrom, validTill, onAction),
        )
        // The page counter is shown once more than one page has been seen.
        if (totalSeen.intValue > 1) {
            // With 12 pages and page 3 the highest reached, the badge reads "3 / 12", centred at
            // the bottom over the list.
            PageCount(
                current = totalSeen.intValue,
                total = totalCountZoomed,
                modifier = Modifier.align(Alignment.BottomCenter),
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
    // Built by plain string interpolation rather than from a string resource.
    val text = "$current / $total"

    // Modifier order matters: the outer padding keeps the badge off the edges, the background then
    // fills what is left, and the inner padding spaces the text inside the rounded shape. Alpha
    // 0.9 lets the pages show faintly through the badge.
    Text(
        text = text,
        color = AppTheme.colors.textColors.headline,
        style = AppTheme.typography.paragraph.condensed,
        modifier = modifier
            .padding(Dimensions.normal100)
            .background(
                color = AppTheme.colors.uiColors.surface.copy(alpha = 0.9f),
                shape = RoundedCornerShape(Dimensions.normal150),
            )
            .padding(horizontal = Dimensions.large100, vertical = Dimensions.small100),
    )
}
