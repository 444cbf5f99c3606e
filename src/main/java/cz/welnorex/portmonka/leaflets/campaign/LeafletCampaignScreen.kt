/*
 * Renders a leaflet campaign screen in Compose. LeafletCampaignComposable collects the view
 * model's UI state, performs any pending navigation, shows a download-error dialog, and passes
 * plain values and callbacks to the stateless LeafletCampaignScreen. That screen shows either a
 * progress indicator or a header card followed by exactly one of two lists: a vertical region
 * picker or a horizontal row of leaflet cards. User actions go back to the view model only through
 * callbacks: a leaflet click, a region choice, or a tap on the header.
 */
package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import org.koin.androidx.compose.koinViewModel
import cz.welnorex.portmonka.date.AppDateFormat
import org.threeten.bp.ZonedDateTime
import app.leaflet.LeafletClickData
import navigation.Navigator
import app.util.getThemeColor
import app.util.getThemeTextStyle
import app.util.readSurfaceColor
import theme.AppTheme
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.designsystem.component.boxProgress
import theme.Dimensions
import app.barcode.util.parseColor
import coil.compose.AsyncImage

private const val INFORMATION_COLUMN_WEIGHT = 0.6f
private const val CARD_IMAGE_WEIGHT = 0.4f
/**
 * Fraction of the available height that a leaflet image takes when the card sits in the leaflets
 * row (isInLeaflets = true).
 */
private const val LEAFLETS_MAX_HEIGHT = 0.8f
/**
 * Each card in the leaflets row is this fraction of the row's measured width. A 400dp row gives
 * 320dp cards.
 */
private const val LEAFLETS_MAX_WIDTH = 0.8f
/**
 * Width-to-height ratio of the image when isInLeaflets is false. A 140dp-wide image is 200dp tall.
 */
private const val LEAFLET_ASPECT_RATIO = 0.7f
const val DEFAULT_INDEX = 0

internal val regionButtonHeight = 36.dp

/**
 * Card showing a leaflet's image, its name and its validity range. A click emits LeafletClickData
 * built from the id and name. isInLeaflets switches the image between a fill-width, 80%-height
 * layout and a fixed 0.7 aspect ratio, and lets the name take one line instead of two.
 */
@Composable
internal fun Leaflet(
    leafletId: Long,
    imageUrlBig: String,
    leafletName: String,
    validFrom: ZonedDateTime,
    validTill: ZonedDateTime,
    onLeafletClicked: (LeafletClickData) -> Unit,
    modifier: Modifier = Modifier,
    isInLeaflets: Boolean = true
) {
    // Container colour comes from the theme's surface colour, the same source the header and
    // region cards use.
    val cardColors = CardDefaults.cardColors(containerColor = AppTheme.readSurfaceColor())
    PortmonkaClickableCard(
        onClick = {
            onLeafletClicked(LeafletClickData(leafletId, leafletName))
        },
        modifier = modifier,
        colors = cardColors,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image is loaded asynchronously from imageUrlBig. Its size comes only from the
            // modifier chosen below, so the two branches give different card proportions.
            AsyncImage(
                model = imageUrlBig,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .then(
                        if (isInLeaflets) {
                            // This branch relies on bounded incoming height constraints, since
                            // fillMaxHeight takes 80% of the available height.
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(LEAFLETS_MAX_HEIGHT)
                        } else {
                            // Here the height follows the width the caller sets.
                            Modifier.aspectRatio(LEAFLET_ASPECT_RATIO)
                        }
                    ),
            )
            Spacer(Modifier.height(Dimensions.normal100))
            // The name is ellipsized. It is capped at one line inside the leaflets row and two
            // lines elsewhere, so row cards stay the same height.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = Dimensions.normal100),
                text = leafletName,
                color = getThemeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isInLeaflets) 1 else 2,
                style = AppTheme.typography.headline.section
            )
            // Both dates use the same date-only format and are passed to the string resource in
            // order: validFrom first, then validTill.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = Dimensions.normal100),
                text = stringResource(
                    R.string.newspaper_valid_till,
                    AppDateFormat.PORTMONKA_DATE_ONLY.formatZonedDateTime(validFrom),
                    AppDateFormat.PORTMONKA_DATE_ONLY.formatZonedDateTime(validTill)
                ),
                color = getThemeColor(),
                style = getThemeTextStyle()
            )
            Spacer(Modifier.height(Dimensions.normal100))
        }
    }
}

/**
 * Stateful entry point that links the Koin-provided view model to the stateless screen. It reacts
 * to one-shot state such as navigateTo and showDownloadLeafletError.
 */
@Composable
fun LeafletCampaignComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: LeafletCampaignVM = koinViewModel()
) {
    // Collection follows the lifecycle, so updates are only gathered while the owner is at least
    // STARTED.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState = state.value

    // Keyed on the campaign title, so the effect restarts whenever the title changes, for example
    // when loaded data replaces the initial state. It receives the State holder itself, not the
    // uiState snapshot.
    LaunchedEffect(uiState.leaflets.title) {
        OpenCampaignAnalyticsEffect(viewModel, state)
    }
    val forwardPoint = uiState.navigateTo
    // Navigation runs during composition. clearNavigation must follow immediately, otherwise every
    // recomposition that still sees the same navigateTo would navigate again.
    if (forwardPoint != null) {
        navigator.navigate(forwardPoint)
        viewModel.clearNavigation()
    }
    if (uiState.showDownloadLeafletError) {
        // Dismissing the dialog and pressing OK both call dismissDownloadError, so the dialog
        // stays up until the view model clears the flag.
        PortmonkaAlertDialog(
            title = stringResource(R.string.dialog_leaflet_download_error_title),
            text = stringResource(R.string.newspapers_download_error_message),
            positiveActionLabel = stringResource(android.R.string.ok),
            onDismissRequest = viewModel::dismissDownloadError,
            onPositiveActionClicked = viewModel::dismissDownloadError
        )
    }
    val leaflets = uiState.leaflets
    // A region choice is reduced to its id before reaching the view model. A header tap goes
    // through onDownloadErrorDismiss, which is wired to showRegionSelection.
    LeafletCampaignScreen(
        logo = leaflets.logo,
        title = leaflets.title,
        color = leaflets.color,
        leafletCount = leaflets.leafletCount,
        isLoading = uiState.loadingVisible,
        isShowRegions = uiState.showRegions,
        isShowRegionChange = uiState.showRegionChange,
        regions = uiState.regions,
        leaflets = leaflets.leafletsList,
        onLeafletClicked = viewModel::onLeafletClicked,
        onRegionChanged = { region -> viewModel.selectRegion(region.id) },
        onDownloadErrorDismiss = viewModel::showRegionSelection,
        modifier = modifier,
    )
}

/**
 * Stateless layout driven entirely by its parameters. isLoading replaces all content with a
 * progress box. Otherwise the header is always drawn, and isShowRegions decides whether the region
 * picker or the leaflets row follows; the two are never shown together.
 */
@Composable
internal fun LeafletCampaignScreen(
    logo: String,
    title: String,
    color: String,
    leafletCount: Int,
    isLoading: Boolean,
    isShowRegions: Boolean,
    isShowRegionChange: Boolean,
    regions: List<LeafletCampaignRegion>,
    leaflets: List<LeafletCampaignItem>,
    onLeafletClicked: (LeafletClickData) -> Unit,
    onRegionChanged: (LeafletCampaignRegion) -> Unit,
    onDownloadErrorDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.padding(Dimensions.small150)) {
        if (isLoading) {
            boxProgress()
        } else {
            Column {
                LeafletHeader(
                    logo = logo,
                    color = color,
                    title = title,
                    count = leafletCount,
                    isShowRegionChange = isShowRegionChange,
                    onClick = onDownloadErrorDismiss
                )

                Spacer(Modifier.height(Dimensions.small100))

                if (isShowRegions) {
                    Regions(
                        regions = regions,
                        onRegionChanged = onRegionChanged
                    )
                } else {
                    Leaflets(
                        items = leaflets,
                        onLeafletClicked = onLeafletClicked
                    )
                }
            }
        }
    }
}

/**
 * Header card with the logo, a colour swatch beside the uppercased title, and the leaflet count.
 * Only when isShowRegionChange is true does the row become clickable and show the switch-region
 * label.
 */
@Composable
private fun LeafletHeader(
    logo: String,
    color: String,
    title: String,
    count: Int,
    isShowRegionChange: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.readSurfaceColor()
        )
    ) {
        Row(
            modifier = Modifier
                .let { if (isShowRegionChange) it.clickable(onClick = onClick) else it }
                .wrapContentSize()
                .padding(vertical = Dimensions.normal100),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding(horizontal = Dimensions.normal100),
                verticalArrangement = Arrangement.Top,
            ) {
                AsyncImage(
                    model = logo,
                    modifier = Modifier.height(Dimensions.large100),
                    contentDescription = null
                )

                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = Dimensions.small50),
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The seller's colour is a hex text (the leaflets' grid parses it too), not an image to load.
                    Box(Modifier.size(Dimensions.small50).background(color.parseColor()))

                    Text(
                        text = title.uppercase(),
                        color = getThemeColor(),
                        style = AppTheme.typography.headline.screen
                    )
                }

                LeafletsAmount(
                    count = count
                )
            }

            if (isShowRegionChange) {
                Text(
                    modifier = Modifier.padding(Dimensions.normal100),
                    text = stringResource(R.string.newspaper_switch_region),
                    color = getThemeColor(),
                    style = getThemeTextStyle()
                )
            }
        }
    }
}

/**
 * Horizontal row of leaflet cards. Each card's width is a fraction of the row's own measured
 * width.
 */
@Composable
private fun Leaflets(
    items: List<LeafletCampaignItem>,
    onLeafletClicked: (LeafletClickData) -> Unit
){
    // The current density converts the row's pixel width to Dp.
    val density = LocalDensity.current
    // Width of the row once laid out; leaflets are not shown until it is known
    val calculatedWidth = remember { mutableStateOf(Dp.Unspecified) }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                calculatedWidth.value = density.run {
                    (layoutCoordinates.size.width).toDp()
                }
            }
            .padding(top = Dimensions.small100),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.normal100),
    ) {
        // Items have no key, so they are tracked by position in the list.
        items(items) { item ->
            calculatedWidth.value.takeIf {
                it != Dp.Unspecified
            }?.let {
                Leaflet(
                    leafletId = item.leafletId,
                    imageUrlBig = item.imageUrlBig,
                    leafletName = item.leafletName.toString(),
                    validFrom = item.validFrom,
                    validTill = item.validTill,
                    onLeafletClicked = onLeafletClicked,
                    modifier = Modifier.width(it * LEAFLETS_MAX_WIDTH),
                )
            }
        }
    }
}

/**
 * Icon followed by the pluralized leaflet count.
 */
@Composable
private fun LeafletsAmount(
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.list),
            contentDescription = null,
            modifier = Modifier.size(Dimensions.normal100),
            tint = getThemeColor()
        )

        Text(
            text = pluralStringResource(R.plurals.newspaper_count, count, count),
            color = getThemeColor(),
            style = AppTheme.typography.otherStyle.textFieldLabel,
        )
    }
}

/**
 * Full-width, clickable row for one region that hands the whole region object to onSelect.
 * weight(1f) lets the text take all space left after the trailing chevron icon.
 */
@Composable
private fun Region(
    region: LeafletCampaignRegion,
    onSelect: (LeafletCampaignRegion) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onSelect(region) }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = region.text,
            modifier = Modifier
                .weight(1f)
                .padding(Dimensions.normal100),
            color = getThemeColor(),
            style = AppTheme.typography.paragraph.standard
        )
        Icon(
            modifier = Modifier.padding(Dimensions.normal100),
            imageVector = ImageVector.vectorResource(R.drawable.navigate_next),
            contentDescription = null,
            tint = getThemeColor()
        )
    }
}

/**
 * Full-size card with an uppercased heading above a lazily built list of regions. Each row
 * forwards its selection to onRegionChanged.
 */
@Composable
private fun Regions(
    regions: List<LeafletCampaignRegion>,
    onRegionChanged: (LeafletCampaignRegion) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxSize(),
        shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.readSurfaceColor()
        )
    ) {
        Text(
            modifier = Modifier.padding(
                vertical = Dimensions.normal100,
                horizontal = Dimensions.normal100
            ),
            text = stringResource(R.string.newspaper_choose_region).uppercase(),
            color = getThemeColor(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline.screen
        )

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(Dimensions.normal100),
        ) {
            // region.id is the item key. Ids must be unique within the list, because Compose
            // rejects duplicate keys in a lazy list. The key also lets a row keep its remembered
            // state when the list is reordered.
            itemsIndexed(
                items = regions,
                key = { _, region -> region.id },
                contentType = { _, region -> region.text }
            ) { _, region ->
                Region(
                    region = region,
                    onSelect = onRegionChanged
                )
            }
        }
    }
}
