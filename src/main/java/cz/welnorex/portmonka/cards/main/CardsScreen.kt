/*
 * Renders the main loyalty-card screen in Jetpack Compose. CardsComposable collects the uiState of
 * MainCardsVM and turns its one-shot fields (navigateTo, contactSupport) and dialog fields into
 * navigation, an email intent and alert dialogs, reporting each back to the view model through a
 * matching callback. It then passes plain values and view-model method references to the stateless
 * CardsScreen. CardsScreen builds a pull-to-refresh LazyColumn that holds the stories widget, an
 * optional promo banner, and then either a sort bar with two-column card rows or an empty-state
 * item. One LazyListState is shared between the list and CalbedexMe, so the stories view can react
 * to scrolling.
 */
package cz.welnorex.portmonka.cards.main

import android.os.Build
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics2.AnalyticsLogger
import cardlist.CardListItem
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.extensions.openEmail
import cz.welnorex.portmonka.cards.main.model.PromoBanner
import cz.welnorex.portmonka.net.model.banner.CardBanner
import cz.welnorex.portmonka.topbar.TopBarAction
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.Dimensions
import theme.AppTheme as Theme
import widget.StoriesView

/**
 * Used as the corner radius of both sort buttons.
 */
private val sortButtonCornerRadius: Dp = 6.dp
/**
 * The card list is chunked by this count, but CardsRow only renders indices 0 and 1, so this value
 * must stay in step with CardsRow.
 */
private const val numOfColumns = 2
/**
 * Fixed keys for the stories and banner items let each keep its item state, such as the remembered
 * StoriesView, when items around it change.
 */
private const val STORIES_KEY = "storiesKey"
private const val BANNER_KEY = "bannerKey"
val defaultIndex = 0
/**
 * Alpha applied to the label of whichever sort button does not match the current sort type.
 */
private const val unselectedSortTextOpacity = 0.3f

@Composable
fun CardsComposable(
    navigator: Navigator,
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainCardsVM = koinViewModel(),
    analytics: AnalyticsLogger = koinInject()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen reacts to state only while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val widgetColor = Theme.colors.actionColors.primary
    val widgetBackground = Theme.colors.textColors.headline
    val context = LocalContext.current
    // Because remember has no keys, this call runs on the first composition of the screen and is
    // not repeated on recomposition.
    remember { CalbedexInitEffect(context) }
    // Hands the screen's actions over to the hosting top bar
    LaunchedEffect(Unit) {
        // The Unit key makes this run once per entry into composition. The colours are passed
        // crosswise: the headline text colour becomes the icon colour and the primary action
        // colour becomes the background.
        TopBarActionsEffect(
            viewModel = viewModel,
            onCreateTopBarActions = onCreateTopBarActions,
            iconColor = widgetBackground,
            backgroundColor = widgetColor
        )
    }

    // navigateTo is handled as an event: right after navigating, onNavigationHandled is called, so
    // the value is reported back as handled.
    uiState.navigateTo?.let {
        navigator.navigate(it)
        viewModel.onNavigationHandled()
    }

    // The dialog stays until onCardDeletedFailAcknowledged clears the flag.
    if (uiState.cardDeletedFail) {
        PortmonkaAlertDialog(
            title = stringResource(R.string.cards_error_title),
            text = stringResource(R.string.cards_delete_fail_text),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = viewModel::onCardDeletedFailAcknowledged)
    }

    // A non-null id shows the delete confirmation. Confirming calls onCardClicked with that id,
    // while both the cancel button and an outside dismissal go to onDeleteDismissed.
    uiState.cardDeletionRequestedId?.let { cardId ->
        PortmonkaAlertDialog(
            title = stringResource(R.string.cards_delete_title),
            text = stringResource(R.string.cards_delete_text),
            positiveActionLabel = stringResource(R.string.cards_delete_confirm),
            negativeActionLabel = stringResource(R.string.cards_delete_cancel),
            onNegativeActionClicked = viewModel::onDeleteDismissed,
            onDismissRequest = viewModel::onDeleteDismissed,
            onPositiveActionClicked = { viewModel.onCardClicked(cardId) })
    }

    // The support email is opened once per contactSupport value; onContactSupportHandled clears it
    // so a recomposition does not open it again.
    uiState.contactSupport?.let { cardId ->
        context.openEmail(
            emails = arrayOf(stringResource(R.string.screen_tariffs_email_subject)),
            subject = stringResource(R.string.card_details_troubleshooting_title),
            body = stringResource(
                R.string.card_details_troubleshooting_text,
                Build.VERSION.RELEASE,
                Build.MODEL,
                cardId,
                "5.0.44"
            )
        )
        // The troubleshooting body above is filled, in order, with the Android release, the device
        // model, the card id and a fixed literal.
        viewModel.onContactSupportHandled()
    }

    // with(uiState) lets the arguments below read cards, sortType, cardBanner and the other fields
    // straight off the state; showStories is always passed as true.
    with(uiState) {
        // onSortChange is wrapped in remember(viewModel), so the same handler instance is passed
        // across recompositions until the view model changes.
        CardsScreen(
            cardsList = cards,
            showStories = true,
            sortType = sortType,
            cardBanner = cardBanner,
            isBannerTextVisible = adjustBannerTextVisibility,
            isLoading = isRefreshing,
            onCardClick = viewModel::redirectToCardDetail,
            onCardLongClick = viewModel::onDeleteCardClicked,
            onSortChange = remember(viewModel) { SortTypeClickHandler(viewModel) },
            onAddCardClick = viewModel::onAddCardClicked,
            onHandleSupport = viewModel::onContactUsClicked,
            onBannerClick = viewModel::onBannerClicked,
            onToggleBannerText = viewModel::onToggleTextVisibility,
            onRefresh = viewModel::refresh,
            analytics = analytics,
            modifier = modifier
        )
    }
}

/**
 * Takes only values and callbacks, so it can be shown without a view model. The opt-in is needed
 * because PullToRefreshBox is experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsScreen(
    analytics: AnalyticsLogger,
    showStories: Boolean,
    isBannerTextVisible: Boolean,
    isLoading: Boolean,
    sortType: SortType,
    cardBanner: CardBanner?,
    cardsList: List<CardItem>,
    onRefresh: () -> Unit,
    onAddCardClick: () -> Unit,
    onHandleSupport: () -> Unit,
    onToggleBannerText: () -> Unit,
    onBannerClick: (CardBanner) -> Unit,
    onSortChange: (SortType) -> Unit,
    onCardLongClick: (CardItem) -> Unit,
    onCardClick: (CardItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Created here and handed to both the LazyColumn and CalbedexMe, so the stories widget
    // observes the scrolling of this exact list.
    val listState = rememberLazyListState()
    // The indicator follows isLoading. A pull gesture only calls onRefresh, and the indicator
    // stays until the caller sets isLoading back to false.
    PullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            if (showStories) {
                item(key = STORIES_KEY) {
                    CalbedexMe(
                        lazyListState = listState,
                        analytics = analytics
                    )
                }
            }

            // The banner item exists only while cardBanner is non-null.
            cardBanner?.let { banner ->
                item(key = BANNER_KEY) {
                    PromoBanner(
                        analyticsDelegate = analytics,
                        cardBanner = banner,
                        isExpanded = isBannerTextVisible,
                        onToggleBannerTextVisibility = onToggleBannerText,
                        onBannerClicked = onBannerClick,
                        modifier = Modifier
                    )
                }
            }

            // With an empty list there is no sort bar; only EmptyCards is shown, offering add-card
            // and support-email actions.
            if (cardsList.isNotEmpty()) {
                item {
                    SortItem(
                        currentSortType = sortType,
                        onSortChange = onSortChange
                    )
                }

                // For example, five cards give the rows [c1, c2], [c3, c4] and [c5], and the short
                // last row gets a Spacer in its second slot. Rows have no key, so the list
                // identifies them by position.
                items(cardsList.chunked(numOfColumns)) { rowCards: List<CardItem> ->
                    CardsRow(
                        cards = rowCards,
                        onCardClick = onCardClick,
                        onCardLongClick = onCardLongClick
                    )
                }
            } else {
                item {
                    EmptyCards(
                        onAddCardClicked = onAddCardClick,
                        onOpenEmailClicked = onHandleSupport
                    )
                }
            }
        }
    }
}

@Composable
fun CardsRow(
    cards: List<CardItem>,
    onCardClick: (CardItem) -> Unit,
    onCardLongClick: (CardItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
        verticalAlignment = Alignment.Top
    ) {
        // Both slots share weight 1f, so each takes half of the width minus the spacing. The
        // Spacer carries the same weight, which keeps a lone card at half width instead of
        // stretching it across the row.
        val itemModifier = Modifier.weight(1f)
        cards.getOrNull(0)?.let {
            CardListItem(it, itemModifier, onCardClick, onCardLongClick)
        } ?: Spacer(modifier = itemModifier)
        cards.getOrNull(1)?.let {
            CardListItem(it, itemModifier, onCardClick, onCardLongClick)
        } ?: Spacer(modifier = itemModifier)
    }
}


@Composable
fun SortButton(
    currentSortType: SortType,
    btnSortType: SortType,
    onSortChange: (SortType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected button is filled with the primary action colour; every other button is
    // transparent.
    val isSelected = currentSortType == btnSortType
    Button(
        modifier = modifier,
        onClick = {
            onSortChange(btnSortType)
        },
        shape = RoundedCornerShape(sortButtonCornerRadius),
        colors = ButtonDefaults.buttonColors(if (isSelected) Theme.colors.actionColors.primary else Color.Transparent)
    ) {
        // Because this when is used as a value, it must cover every SortType case, so a new case
        // needs a label here before the code compiles.
        val textStringId = when (btnSortType) {
            SortType.MOST_USED -> R.string.button_cards_sort_most_used
            SortType.ALPHABETICALLY -> R.string.button_cards_sort_order
        }
        // For example, when currentSortType is MOST_USED, the ALPHABETICALLY label is drawn at 0.3
        // alpha and the MOST_USED label at 1f.
        val contentAlpha = when {
            btnSortType == currentSortType -> 1f
            else -> unselectedSortTextOpacity
        }
        Text(
            text = LocalContext.current.getString(textStringId),
            style = Theme.typography.button.small,
            color = Theme.colors.textColors.headline,
            modifier = Modifier.alpha(contentAlpha)
        )
    }
}

@Composable
fun SortItem(
    currentSortType: SortType,
    onSortChange: (SortType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface background is drawn with the card corner radius. The horizontal padding sits
    // inside that background, and there is no vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Theme.colors.uiColors.surface,
                shape = RoundedCornerShape(Dimensions.let { it.defaultCardCornerRadius })
            )
            .padding(horizontal = Dimensions.let { it.small50 }, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Alphabetical comes first and most used second. Each button always reports its own type
        // through onSortChange, even when it is already selected.
        SortButton(
            currentSortType = currentSortType,
            btnSortType = SortType.ALPHABETICALLY,
            onSortChange = onSortChange,
            modifier = Modifier.weight(1f)
        )
        SortButton(
            currentSortType = currentSortType,
            btnSortType = SortType.MOST_USED,
            onSortChange = onSortChange,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun CalbedexMe(
    lazyListState: LazyListState,
    analytics: AnalyticsLogger,
    modifier: Modifier = Modifier
) {
    // With the Unit key, StoriesViewedTracker runs once while this item stays in composition. It
    // starts again when the stories item re-enters composition, for example after being scrolled
    // off and back.
    LaunchedEffect(Unit) {
        StoriesViewedTracker(analytics)
    }

    val context = LocalContext.current
    // remember keeps one StoriesView per composition of this item, so recompositions reuse the
    // same view and its widget id is set only when the view is created.
    val widget = remember {
        StoriesView(context).apply {
            setWidgetId("8297".toLong())
        }
    }

    // Keeps the stories widget in step with the scrolling of the card list
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits whenever isScrollInProgress changes, so the widget is disabled while
        // the list scrolls and enabled again once scrolling stops.
        snapshotFlow { lazyListState.isScrollInProgress }
            .collect { isScrolling -> widget.isEnabled = !isScrolling }
    }

    // factory returns the remembered view instead of building a new one, so AndroidView always
    // hosts that same instance. animateContentSize animates changes in the widget's size.
    return AndroidView(
        factory = { widget },
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(
                color = Theme.colors.uiColors.primaryContainer
            ),
    )
}
