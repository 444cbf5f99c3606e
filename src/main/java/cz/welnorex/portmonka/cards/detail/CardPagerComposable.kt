/*
 * Shows one loyalty card's detail screen: a coloured header above a swipeable set of tabs, plus
 * the dialogs, sheets and full-screen barcode that the view model's UI state switches on.
 * CardPagerComposable reads that state, performs one-shot events such as sharing and navigation,
 * and forwards every user action to CardPagerViewModel. CardPagerScreen builds the tabs and the
 * pager and reports each page change back up. Brightness goes to full while the tab with id 0 is
 * shown, and the override is dropped when the user leaves that tab or the screen pauses.
 */
package cz.welnorex.portmonka.cards.detail

import android.app.Activity
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.net.model.banner.CardBanner
import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.barcode.util.parseColor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import cz.welnorex.portmonka.cards.detail.composables.OptionsBottomSheet
import cz.welnorex.portmonka.cards.detail.card.barcode.BarcodeDetailScreen
import cz.welnorex.portmonka.cards.detail.composables.CardDetailHeader
import cz.welnorex.portmonka.cards.detail.composables.Tabs as CardPagerTabRow
import cz.welnorex.portmonka.profile.PortmonkaPictureActionsBottomSheet as CardPhotoBottomSheet
import cz.welnorex.portmonka.cards.detail.composables.getTabScreens
import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog as ConfirmationDialog
import cz.welnorex.portmonka.designsystem.component.boxProgress as OverlayProgress
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import cz.welnorex.portmonka.cards.main.getCardCornerRadius

/**
 * The header and pager weights add up to 1, so the two split the column's height 25/75.
 */
private const val CARD_PAGER_WEIGHT = 0.75f
private const val HEADER_WITH_LOGO_WEIGHT = 0.25f
/**
 * Android reads 1.0 as full brightness and a negative value such as -1.0 as no override, so the
 * system setting applies again.
 */
const val BRIGHT_SCREEN = 1.0F
const val NOT_BRIGHT_SCREEN = -1.0F

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CardPagerComposable(
    navigator: navigation.Navigator,
    modifier: Modifier = Modifier,
    viewModel: CardPagerViewModel = koinViewModel(),
) {

    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED, so hidden screens do not react to
    // state changes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The shown tab's id: edit on the card tab (0) opens the edit screen, on the info tab (2) edits in place.
    val tabId = remember { mutableIntStateOf(0) }

    // The callback is remembered for this context and view model, so recompositions reuse one
    // instance; it receives the short-link result.
    uiState.shareData?.let {
        with(it) {
            val shop = branchShareData
            val properties = linkProperties
            val callback = remember(context, viewModel) {
                CardShareResultCallback(
                    context,
                    viewModel,
                )
            }
            shop.generateShortUrl(
                context,
                properties,
                callback,
            )
        }
    }
    // Clearing right after navigating consumes the event, so a later recomposition does not
    // navigate a second time.
    uiState.navigateTo?.let {
        navigator.navigate(it)
        viewModel.clearNavigation()
    }

    // The back target is also handled with navigate, then cleared for the same reason.
    uiState.popBack?.let {
        navigator.navigate(it)
        viewModel.clearPopBack()
    }

    // The full-screen barcode is drawn only when a barcode type is known, and it sits alongside
    // the rest of the content.
    if (uiState.cardDetailUiState.showFullScreenBarCode) {
        uiState.cardDetailUiState.barcodeType?.let {
            BarcodeDetailScreen(
                barCodeNumber = uiState.cardDetailUiState.barcodeNumber,
                type = it,
                onCloseClicked = viewModel::hideFullScreenBarCode,
                modifier = Modifier,
            )
        }
    }

    // Edit, share or delete the card.
    if (uiState.showOptionsBottomSheet) {
        // The current tab id decides where editing happens, so a change to tabId alters what edit
        // does.
        OptionsBottomSheet(
            onEditCardClicked = { viewModel.onEditOptionSelected(tabId.intValue) },
            onShareCardClicked = { viewModel.closeOptionsBottomSheet(); viewModel.onShareClicked() },
            onDeleteCardClicked = { viewModel.closeOptionsBottomSheet(); viewModel.openCardDeleteConfirmation() },
            resetOptionsShownRequested = viewModel::closeOptionsBottomSheet,
        )
    }

    // Confirming closes the dialog first and then calls onLoyaltyProgramClicked; cancelling and
    // dismissing only close it.
    if (uiState.showCardDeleteConfirmation) {
        ConfirmationDialog(
            negativeActionLabel = stringResource(2131951725),
            title = stringResource(2131951723),
            text = stringResource(2131951726),
            positiveActionLabel = stringResource(2131951724),
            onNegativeActionClicked = viewModel::closeCardDeleteConfirmation,
            onDismissRequest = viewModel::closeCardDeleteConfirmation,
            onPositiveActionClicked = { viewModel.closeCardDeleteConfirmation(); viewModel.onLoyaltyProgramClicked() },
        )
    }

    // Confirming and dismissing both just hide the error.
    if (uiState.showErrorMessage) {
        ConfirmationDialog(
            title = stringResource(2131951693),
            text = stringResource(2131952244),
            positiveActionLabel = stringResource(2131952239),
            onPositiveActionClicked = { viewModel.hideErrorMessage() },
            onDismissRequest = { viewModel.hideErrorMessage() },
        )
    }

    // While loading, the spinner replaces the whole pager, so pager and tab state are not
    // composed.
    if (uiState.isLoadingVisible) {
        OverlayProgress()
    } else {
        // onDeletePhotoClicked does nothing unless a card side is awaiting a photo edit; the
        // removal runs in viewModelScope, so it can finish after this composable leaves.
        // onPageChanged stores the tab id before telling the view model.
        CardPagerScreen(
            navigator = navigator,
            cardPagerUiState = uiState,
            onBackClicked = viewModel::requestPopBack,
            onShareClicked = viewModel::openOptionsBottomSheet,
            onShowBarcodeInFullScreenClicked = viewModel::showFullScreenBarCode,
            onCardNoteChanged = viewModel::onNoteChanged,
            onChoosePhotoClicked = viewModel::requestGalleryPhoto,
            onTakePhotoClicked = viewModel::requestCameraPhoto,
            onPhotoBottomSheetDismissed = { viewModel.clearEditCardLogoPhotoRequest() },
            onSaveChangeClicked = viewModel::onSaveClicked,
            onDeletePhotoClicked = {
                uiState.cardInfoUiState.editCardLogoPhotoRequested?.let { side ->
                    viewModel.viewModelScope.launch { viewModel.removePhotoCoroutine(side) }
                }
            },
            onBannerClicked = { banner -> banner.link?.let(viewModel::onPromoBannerClicked) },
            onResetCameraPhotoRequested = viewModel::clearCameraPhotoRequest,
            onResetGalleryPhotoRequested = viewModel::clearGalleryPhotoRequest,
            onCardPhotoResult = viewModel::onCardPhotoResult,
            onCardClicked = viewModel::requestEditCardLogoPhoto,
            onPageChanged = { page, id -> tabId.intValue = id; viewModel.onPageSelected(page, id) },
            modifier = modifier,
        )
    }
}


/**
 * Holds only pager-related state; everything else comes in through cardPagerUiState and the
 * callbacks.
 */
@Composable
fun CardPagerScreen(
    navigator: navigation.Navigator,
    cardPagerUiState: CardPagerUiState,
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onShowBarcodeInFullScreenClicked: () -> Unit,
    onTakePhotoClicked: () -> Unit,
    onChoosePhotoClicked: () -> Unit,
    onDeletePhotoClicked: () -> Unit,
    onSaveChangeClicked: () -> Unit,
    onResetCameraPhotoRequested: () -> Unit,
    onResetGalleryPhotoRequested: () -> Unit,
    onCardPhotoResult: (CardPhotoResult) -> Unit,
    onCardNoteChanged: (String) -> Unit,
    onPhotoBottomSheetDismissed: (Int) -> Unit,
    onBannerClicked: (CardBanner) -> Unit,
    onCardClicked: (Side) -> Unit,
    onPageChanged: (Int, Int) -> Unit,
    modifier: Modifier,
) {
    val activity = LocalActivity.current
    // Seeded from the UI state once, then survives recreation; later changes to
    // cardPagerUiState.selectedPage do not reset it.
    val selectedPage: MutableIntState = rememberSaveable { mutableIntStateOf(cardPagerUiState.selectedPage) }
    // Holds the shown tab's id, not its index; starts at 0 until the pager reports a page.
    val selected: MutableIntState = rememberSaveable { mutableIntStateOf(0) }

    // Wrapping the list lets the pager's pageCount lambda and the page collector below read the
    // latest tabs without being recreated.
    val tabs by rememberUpdatedState(
        getTabScreens(
            navigator = navigator,
            cardPagerUiState = cardPagerUiState,
            onShowBarcodeInFullScreenClicked = onShowBarcodeInFullScreenClicked,
            onSaveChangeClicked = onSaveChangeClicked,
            onResetCameraPhotoRequested = onResetCameraPhotoRequested,
            onResetGalleryPhotoRequested = onResetGalleryPhotoRequested,
            onCardClicked = onCardClicked,
            onBannerClicked = onBannerClicked,
            onCardNoteChanged = onCardNoteChanged,
            onCardPhotoResult = onCardPhotoResult,
        )
    )

    // pageCount is a lambda, so the pager follows the tab count if it changes.
    val cardPagerState = rememberPagerState(
        initialPage = cardPagerUiState.selectedPage,
        pageCount = { tabs.size },
    )
    // Keyed on the pager state, so one collector runs for the screen's lifetime. Example: swiping
    // to index 1 whose tab id is 2 sets selectedPage to 1, selected to 2, drops the brightness
    // override and calls onPageChanged(1, 2).
    LaunchedEffect(cardPagerState) {
        snapshotFlow { cardPagerState.currentPage }.collect { page ->
            selectedPage.intValue = page
            selected.intValue = tabs[page].id
            setScreenBrightness(activity, if (selected.intValue == 0) BRIGHT_SCREEN else NOT_BRIGHT_SCREEN)
            onPageChanged(page, selected.intValue)
        }
    }

    // Restarts when the tab id changes. Going from id 0 to 2 disposes the old effect, which resets
    // brightness, and the new one leaves it unset; returning to the app on id 0 brightens again.
    LifecycleResumeEffect(selected.intValue, lifecycleOwner = LocalLifecycleOwner.current) {
        if (selected.intValue == 0) {
            setScreenBrightness(activity, BRIGHT_SCREEN)
        }
        onPauseOrDispose {
            setScreenBrightness(activity, NOT_BRIGHT_SCREEN)
        }
    }

    // The photo sheet stays up as long as a card side is pending; dismissal passes the current tab
    // id.
    if (cardPagerUiState.cardInfoUiState.editCardLogoPhotoRequested != null) {
        CardPhotoBottomSheet(
            onTakePhotoClicked,
            onChoosePhotoClicked,
            onDeletePhotoClicked,
            { onPhotoBottomSheetDismissed(selected.intValue) },
        )
    }

    // The header colour is stored as text in the state and parsed here on each composition.
    Column(
        modifier = modifier
            .background(cardPagerUiState.headerColor.parseColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CardDetailHeader(
            selected.intValue,
            cardPagerUiState.card,
            onBackClicked,
            onShareClicked,
            modifier = Modifier.weight(HEADER_WITH_LOGO_WEIGHT),
        )
        Column(
            modifier = Modifier
                .weight(CARD_PAGER_WEIGHT)
                .fillMaxSize()
                .background(
                    AppTheme.colors.uiColors.surface,
                    RoundedCornerShape(topStart = getCardCornerRadius(), topEnd = getCardCornerRadius()),
                ),
        ) {
            // The tab row reads the same pager state, so tapping a tab and swiping stay in step.
            CardPagerTabRow(selectedPage.intValue, tabs, cardPagerState)
            // Pages are keyed by tab id, so saved page state follows the tab rather than its
            // position if the list changes.
            HorizontalPager(
                state = cardPagerState,
                modifier = Modifier.fillMaxSize(),
                key = { tabs[it].id },
            ) { page ->
                tabs[page].content()
            }
        }

    }
}

 /**
  * Does nothing when no activity is available.
  */
 fun setScreenBrightness(activity: Activity?, screenBrightness: Float) {
    activity?.let {
        val layoutParams: WindowManager.LayoutParams = it.window.attributes
        layoutParams.screenBrightness = screenBrightness
        // The window applies changed attributes only when they are assigned back, so editing
        // layoutParams alone would not change the brightness.
        activity.window.attributes = layoutParams
    }
}
