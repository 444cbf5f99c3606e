/*
 * Draws the promotions tab in Compose. The stateful `PromoScreen` collects `PromosVM`'s state,
 * runs one-shot navigation and hosts the promo code sheet, the scanner and the error dialog. It
 * then hands the plain state and remembered callbacks to the stateless `PromoScreen` overload,
 * which lays out segments and cards under a progress overlay. `PromoCard`, `PromoSegments` and
 * `SegmentItem` draw the single items. The file's JVM name makes Java see these top-level
 * functions on a class named `PromoCard`.
 */
@file:JvmName("PromoCard")

package cz.welnorex.portmonka.promos.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.base.PromoSegmentFilter
import cz.welnorex.portmonka.cards.add.ScanCode
import cz.welnorex.portmonka.cards.add.ScanResult
import cz.welnorex.portmonka.cards.add.registerScanLauncher
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.promos.detail.EnterPromoCodeBottomSheet
import cz.welnorex.portmonka.promos.detail.PromoCodeError
import cz.welnorex.portmonka.promos.detail.component.SellerLogo
import cz.welnorex.portmonka.promos.detail.component.ValidTill
import cz.welnorex.portmonka.promos.model.PromotionItem
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel
import scanner.PromoCodeScanner
import seller.Seller2
import theme.AppTheme
import theme.Dimensions

/**
 * Width divided by height: on a card 360dp wide the image is about 281dp tall, with the picture
 * cropped to fill it.
 */
private const val promoImageRatio = 1.2807018f

internal val segmentIconSize = 32.dp

internal val segmentTextLineHeight = 14.sp

/**
 * Used for both sides, so each segment card is an 88dp square.
 */
private val segmentCardSize = 88.dp

/**
 * The promotions tab: the promo code entry, then segment filters above the promotion cards,
 * refreshed by pulling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoScreen(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: PromosVM = koinViewModel(),
) {
    // Collection pauses while the screen is below started, and each new state recomposes the
    // screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on `Unit`, so tracking starts once when the screen enters composition and is cancelled
    // when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) { PromosTrackingCoroutine(viewModel)() }

    // Cleared right after navigating so the next recomposition does not navigate again.
    uiState.navigateTo?.let {
        navigator.navigate(it)
        viewModel.clearNavigation()
    }

    // The promo code entry: a typed or scanned code goes to checkPromoCode, which unlocks its
    // promotion; a refused code shows the backend's message.
    var codeEnterRequested by remember { mutableStateOf(false) }
    var scanRequested by remember { mutableStateOf(false) }
    // Remembered per view model so recompositions pass the same callback. A scan whose barcode
    // yields no activation code is ignored; otherwise the code goes to `checkPromoCode` just like
    // a typed one.
    val scanLauncher = registerScanLauncher(remember(viewModel) { { result: ScanResult -> PromoCodeScanner.parse(result.barcode).activationCode()?.let(viewModel::checkPromoCode) } })
    // The flag is reset in the same pass, so `ScanCode` is composed once per request, and a later
    // scan tap must set it again.
    if (scanRequested) {
        ScanCode(scanLauncher, scanTitle = stringResource(R.string.code_scan_code_title), message = stringResource(R.string.code_scan_code_prompt))
        scanRequested = false
    }
    // The sheet stays composed while the flag is true; its reset callback clears the flag to take
    // it away.
    if (codeEnterRequested) {
        EnterPromoCodeBottomSheet(
            onScanClicked = { scanRequested = true },
            onCodeEntered = { viewModel.checkPromoCode(it) },
            resetEnterPromoCodeRequested = { codeEnterRequested = false },
        )
    }
    // A non-null error shows the dialog, and both OK and dismiss set it back to null, which
    // removes it. Only a `BackendError` with a message shows its own text; every other case gets
    // the general message.
    viewModel.promoCodeError.collectAsStateWithLifecycle().value?.let { error ->
        PortmonkaAlertDialog(
            title = stringResource(R.string.promos_code_check_general_error_title),
            text = (error as? PromoCodeError.BackendError)?.message ?: stringResource(R.string.promos_code_check_general_error_message),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = { viewModel.promoCodeError.value = null },
            onDismissRequest = { viewModel.promoCodeError.value = null },
        )
    }

    // `weight(1f)` gives the promotion content all the height left under the code button.
    Column(modifier = modifier) {
        PortmonkaTextButton(
            onClick = { codeEnterRequested = true },
            label = stringResource(R.string.promo_code_sheet_code_label),
            modifier = Modifier.fillMaxWidth(),
        )
        // The callbacks are remembered per view model, so the stateless screen gets the same
        // instances on every recomposition.
        PromoScreen(
            loadingVisible = uiState.loadingVisible,
            isRefreshing = uiState.isRefreshing,
            promos = uiState.promos,
            segments = uiState.segments,
            onPromoClicked = remember(viewModel) { PromoClickedFunction(viewModel) },
            onSegmentClicked = remember(viewModel) { SegmentClickedFunction(viewModel) },
            onRefresh = remember(viewModel) { RefreshFunction(viewModel) },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Holds no view model: all state comes in as parameters, and every user action leaves through a
 * callback.
 */
@Composable
fun PromoScreen(
    loadingVisible: Boolean,
    isRefreshing: Boolean,
    promos: List<PromotionItem>,
    segments: List<PromoSegmentFilter>,
    onPromoClicked: (PromotionItem) -> Unit,
    onSegmentClicked: (PromoSegmentFilter) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier,
) {
    overlayProgress(visible = loadingVisible, modifier = modifier) {
        // Runs the content object as an extension inside the overlay's scope, with the segment and
        // card data passed through unchanged.
        with(OverlayProgressContent(isRefreshing, onRefresh, segments, onSegmentClicked, promos, onPromoClicked)) { invoke() }
    }
}

/**
 * One promotion: its image with the validity, then the seller logo and the title.
 */
@Composable
fun PromoCard(
    promotion: PromotionItem,
    onClick: (PromotionItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaClickableCard(
        onClick = { onClick(promotion) },
        modifier = modifier.fillMaxWidth(),
    ) {
        // The validity label is aligned to the image's bottom-left corner, so it is drawn over the
        // picture, not below it.
        Box(contentAlignment = Alignment.TopStart) {
            AsyncImage(
                model = promotion.image,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(promoImageRatio),
                contentScale = ContentScale.Crop,
            )
            ValidTill(
                validTill = promotion.validTill,
                modifier = Modifier.align(Alignment.BottomStart).padding(Dimensions.small100),
            )
        }
        Row(
            modifier = Modifier.padding(Dimensions.small150),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo has a fixed 47 by 32dp size, so cards line up whatever the logo's own
            // proportions.
            SellerLogo(
                Seller2(promotion.sellerLogo, promotion.sellerColor, null),
                modifier = Modifier.size(width = 47.dp, height = 32.dp),
            )
            // `weight(1f)` gives the title all the row width left after the logo and spacing, and
            // long titles wrap inside it.
            Text(
                text = promotion.name,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textColors.headline,
                style = AppTheme.typography.headline.box,
            )
        }
    }
}

/**
 * The segment filters in one scrolling row.
 */
@Composable
fun PromoSegments(
    segments: List<PromoSegmentFilter>,
    onClick: (PromoSegmentFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = Dimensions.small150),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
    ) {
        // Items are keyed only by position, so a changed segment list re-binds rows by index.
        items(segments.size) { index ->
            SegmentItemContent(segments, onClick)(this, index)
        }
    }
}

/**
 * A segment card; the selected one is drawn in the accent colour.
 */
@Composable
fun SegmentItem(
    item: PromoSegmentFilter,
    onSegmentClicked: (PromoSegmentFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected segment gets the accent container with light text; the others use the primary
    // container with plain text.
    val colors = if (item.isSelected) {
        CardDefaults.cardColors(
            containerColor = AppTheme.colors.actionColors.primary,
            contentColor = AppTheme.colors.textColors.light,
        )
    } else {
        CardDefaults.cardColors(
            containerColor = AppTheme.colors.uiColors.primaryContainer,
            contentColor = AppTheme.colors.textColors.plain,
        )
    }
    PortmonkaClickableCard(
        onClick = { onSegmentClicked(item) },
        modifier = modifier.size(segmentCardSize),
        colors = colors,
    ) {
        // The content gets the same colours the card uses, so its icon and text match the selected
        // or unselected state.
        SegmentCardContent(item, colors)(this)
    }
}
