/*
 * Builds the screen for adding a card: a stateful entry point reads the view model's state and
 * routes user actions back to it, while stateless composables draw the search field, section
 * titles, selectable cards and a custom-card option. State flows down from the view model's
 * uiState, and events go back up as method references on the view model. One-shot requests (a
 * navigation target, opening the scanner, a download failure) are raised as state flags and then
 * cleared by a matching view model call once handled, so a later recomposition does not repeat
 * them.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import cz.welnorex.portmonka.designsystem.component.SectionItem
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.menu.getItemShape
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import app.util.readSurfaceColor
import shape.ShapeAppearance
import theme.AppTheme
import theme.Dimensions
import app.util.getThemeColor
import app.util.getThemeTextStyle

private const val cardImageWeight = 1f
/**
 * As a Row weight, this makes the title take the width left over after unweighted children, which
 * keeps the chevron at the row's end; the value only matters relative to other weighted children
 * in the same row.
 */
private const val cardTextWeight = 3f

@Composable
fun AddCardComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: AddNewCardViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so state updates are not gathered while the screen is
    // below the started state.
    val screenState = viewModel.uiState.collectAsStateWithLifecycle()

    // The launcher gets the view model's scan-result handler and its create-card navigation as
    // callbacks; it is what ScanCode receives when the scan flag is set.
    val scanLicense =
        registerScanLauncher(
            viewModel::handleScanResult,
            viewModel::navigateToCreateCard,
        )

    // Navigation is consumed right after it happens: clearing it resets navigateTo, so the next
    // recomposition does not navigate to the same target again.
    screenState.value.navigateTo?.let {
        navigator.navigate(it)
        viewModel.clearNavigation()
    }
    // The flag is hidden immediately after ScanCode is composed, so each request to scan is
    // handled once rather than on every recomposition.
    if (screenState.value.showScanScreen) {
        ScanCode(
            scanLauncher = scanLicense,
            scanTitle = stringResource(id = R.string.add_card_scan),
            description = stringResource(id = R.string.add_card_scan_manually),
        )
        viewModel.hideScanScreen()
    }
    if (screenState.value.showDownloadFail) {
        // Dismissing and confirming do the same thing: the failure flag is cleared before going
        // back, so the dialog does not reappear if the screen recomposes.
        PortmonkaAlertDialog(
            title = stringResource(id = R.string.dialog_warning_title),
            text = stringResource(id = R.string.settings_data_download_fail),
            onDismissRequest = { viewModel.dismissDownloadFail(); viewModel.navigateBack() },
            positiveActionLabel = stringResource(id = R.string.general_ok),
            onPositiveActionClicked = { viewModel.dismissDownloadFail(); viewModel.navigateBack() },
        )
    }
    AddCardScreen(
        loadingVisible = screenState.value.loadingVisible,
        searchText = screenState.value.searchText,
        onSearchTextChanged = viewModel::updateSearchText,
        onCardClicked = viewModel::selectCard,
        onCustomCardClicked = viewModel::selectNewCard,
        items = screenState.value.listItems,
        modifier = modifier,
    )
}

@Composable
fun AddCardScreen(
    loadingVisible: Boolean,
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onCardClicked: (AddCardListItem.CardItem) -> Unit,
    onCustomCardClicked: () -> Unit,
    items: List<AddCardListItem>,
    modifier: Modifier = Modifier,
) {
    // The surface colour is applied to the Box, so it covers both the progress indicator and the
    // list.
    Box(
        modifier = modifier.background(color = AppTheme.colors.uiColors.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, only the progress indicator is shown and the list with its search field
        // is not composed at all.
        if (loadingVisible) {
            boxProgress()
        } else {
            LazyColumn(
                contentPadding = PaddingValues(Dimensions.normal100),
            ) {
                // The search field is the list's first item, so it scrolls away with the results.
                CardListContent(items, onCardClicked, onCustomCardClicked, searchText, onSearchTextChanged)(this)
            }
        }
    }
}

@Composable
fun SectionTitleItem(
    item: AddCardListItem.SectionTitleItem,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The spacer puts a small gap above each section title so that sections are set apart from
        // the rows before them.
        Spacer(modifier = Modifier.size(Dimensions.small150))
        SectionItem(stringId = item.section.titleId)
    }
}

@Composable
fun SearchItem(
    text: String,
    onSearchTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaTextField(
        value = text,
        label = stringResource(id = R.string.pokladen_search),
        onValueChange = { onSearchTextChanged(it) },
        modifier = modifier.fillMaxWidth(),
        leadingIcon = { ComposableSingletons.CardIcon.Content() },
        keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
        shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
        colors =
            PortmonkaFieldDefaults.textColors(
                focusedContainerColor = AppTheme.readSurfaceColor(),
                unfocusedContainerColor = AppTheme.readSurfaceColor(),
            ),
    )
}

@Composable
fun CardItem(
    item: AddCardListItem.CardItem,
    onClick: (item: AddCardListItem.CardItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    CardRowItem(
        title = item.card.title,
        logo = { with(CardRowContent(card = item)) { invoke() } },
        onClick = { onClick(item) },
        modifier = modifier,
        shape = getItemShape(item.shapeAppearance),
        showDivider = item.shapeAppearance != ShapeAppearance.NONE && item.shapeAppearance != ShapeAppearance.BOTTOM,
    )
}

@Composable
fun CustomCardItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.size(Dimensions.small150))
        // The same onClick goes both to the card and to CustomCardContent, so a click on the card
        // or inside the content leads to the same action.
        PortmonkaClickableCard(
            onClick = onClick,
            shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
            content = { with(CustomCardContent(onCustomCardClicked = onClick)) { invoke() } },
        )
    }
}

@Composable
fun CardRowItem(
    logo: @Composable (RowScope.() -> Unit),
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape,
    showDivider: Boolean = false,
) {
    // The divider sits in the Column below the card rather than inside it, so it stays outside the
    // card's shape and click area.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PortmonkaClickableCard(
            onClick = onClick,
            shape = shape,
            contentPadding = PaddingValues(Dimensions.small150),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimensions.small150),
            ) {
                // The logo lambda runs in RowScope, so callers can give it its own Row modifiers
                // such as weight.
                logo()
                Text(
                    text = title,
                    color = AppTheme.colors.textColors.headline,
                    style = getThemeTextStyle(),
                    modifier = Modifier.weight(cardTextWeight),
                )
                // The chevron has no content description, so accessibility services skip it and
                // read only the title.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.chevron_right_48),
                    contentDescription = null,
                    tint = getThemeColor(),
                )
            }
        }
        if (showDivider) {
            PortmonkaHorizontalDivider()
        }
    }
}
