/*
 * Connects the card edit view model to a stateless edit screen. The composable collects the view
 * model's UI state and acts on its one-shot flags: it navigates, launches a scan, or shows a
 * result dialog, then calls a view model clear method so the action does not repeat. It passes the
 * state fields and view model method references down to EditCardContentScreen. That screen keeps
 * its own remembered logo and color state, which InitialStateSetupCoroutine fills in a
 * LaunchedEffect. It then renders EditCardContentForm inside AnimatedContent, which switches on
 * whether loading is visible.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import customization.CustomCardDefaults
import navigation.Navigator
import cz.welnorex.portmonka.cards.add.ScanCode
import cz.welnorex.portmonka.cards.add.registerScanLauncher
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import app.analytics.NavAction

const val MIDDLE_INDEX_OF_ICONS_AND_COLORS_LIST = 4

@Composable
fun EditCardContentComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    vm: EditCardContentVM = koinViewModel()
) {
    // Collection follows the lifecycle, and each new state emitted by the view model triggers a
    // recomposition that re-evaluates every flag check below.
    val uiState by vm.uiState.collectAsStateWithLifecycle()
    // Results from the scan launcher go straight to onScanResult, so the scanned value reaches
    // this screen only through a later uiState.
    val launcher = registerScanLauncher(vm::onScanResult)
    // Navigation is consumed right after it runs, so the next recomposition sees navigateTo as
    // null and does not navigate again.
    uiState.navigateTo?.let { destination ->
        navigator.navigate(destination)
        vm.clearNavigateTo()
    }
    // The request flag is cancelled right after ScanCode is called; otherwise every recomposition
    // while the flag was set would start the scanner again.
    if (uiState.scanRequested) {
        ScanCode(launcher, message = stringResource(id = 2131951704))
        vm.cancelScanRequest()
    }
    // Confirming this dialog clears any pending navigation before popping. This stops a leftover
    // navigateTo from firing alongside the pop.
    if (uiState.cardCreated) {
        PortmonkaAlertDialog(
            title = stringResource(id = 2131951716),
            text = stringResource(id = 2131951711),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = {
                vm.clearNavigateTo()
                navigator.navigate(NavAction.Pop)
            }
        )
    }
    // Only a true value shows the failure dialog, and confirming it calls clearCardCreationFail.
    when(uiState.cardCreationFail) {
        true -> {
            PortmonkaAlertDialog(
                title = stringResource(id = 2131951715),
                text = stringResource(id = 2131951710),
                positiveActionLabel = stringResource(id = android.R.string.ok),
                onPositiveActionClicked = vm::clearCardCreationFail
            )
        }
        false -> {}
    }
    // This flag has three states. True shows a success dialog whose confirm pops the screen. False
    // shows a failure dialog that is dismissed through clearCardUpdateSuccess. Null means no
    // update result yet and shows nothing.
    when(uiState.cardUpdateSuccess) {
        true -> {
            PortmonkaAlertDialog(
                title = stringResource(id = 2131951716),
                text = stringResource(id = 2131951714),
                positiveActionLabel = stringResource(id = android.R.string.ok),
                onPositiveActionClicked = {
                    navigator.navigate(NavAction.Pop)
                }
            )
        }
        false -> {
            PortmonkaAlertDialog(
                title = stringResource(id = 2131951715),
                text = stringResource(id = 2131951713),
                positiveActionLabel = stringResource(id = android.R.string.ok),
                onPositiveActionClicked = vm::clearCardUpdateSuccess
            )
        }
        null -> {}
    }

    // This dialog appears while the state marks a code type as unsupported, and confirming it
    // calls clearUnsupportedCodeType.
    if (uiState.unsupportedCodeType) {
        PortmonkaAlertDialog(
            title = stringResource(id = 2131951737),
            text = stringResource(id = 2131951736),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = vm::clearUnsupportedCodeType
        )
    }

    // Every edit, toggle and button press is forwarded as a view model method reference, so the
    // screen itself never changes uiState.
    EditCardContentScreen(
        modifier = modifier,
        name = uiState.name,
        code = uiState.code,
        number = uiState.number,
        logo = uiState.logo,
        color = uiState.color,
        iconColor = uiState.iconColor,
        onNameChanged = vm::setName,
        onCodeChanged = vm::setCode,
        onNumberChanged = vm::setNumber,
        onScanClick = vm::requestScan,
        onSubmitClick = vm::save,
        isEditing = uiState.editing,
        isCustomCard = uiState.isCustomCard,
        onShowNameLabelClick = vm::setShowNameLabel,
        isShowCardName = uiState.showCardName,
        selectedIcon = uiState.selectedIcon,
        selectedColor = uiState.selectedColor,
        onCustomIconClick = vm::setCustomCardIcon,
        onCustomColorClick = vm::setCustomColor,
        isButtonEnabled = uiState.buttonEnabled,
        isLoadingVisible = uiState.loadingVisible
    )
}

/**
 * The screen is stateless apart from its remembered display state for the logo and the card and
 * icon colors. Everything else arrives as parameters and leaves through the callbacks.
 */
@Composable
fun EditCardContentScreen(
    name: String,
    code: String,
    number: String,
    logo: Any?,
    color: String?,
    iconColor: String?,
    isEditing: Boolean,
    isCustomCard: Boolean,
    selectedIcon: CustomCardIcon?,
    selectedColor: CustomCardColor?,
    isLoadingVisible: Boolean,
    isButtonEnabled: Boolean,
    isShowCardName: Boolean,
    onNameChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onNumberChanged: (String) -> Unit,
    onCustomIconClick: (CustomCardIcon) -> Unit,
    onCustomColorClick: (CustomCardColor) -> Unit,
    onSubmitClick: () -> Unit,
    onScanClick: () -> Unit,
    onShowNameLabelClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    val icons = CustomCardDefaults.icons()
    val colors = CustomCardDefaults.colors()
    // These holders are created once per composition with no remember keys. The logo starts from
    // the first logo argument, and both colors start as Color.Unspecified until the effect below
    // writes them.
    val logoState = remember { mutableStateOf(logo) }
    val cardColor = remember { mutableStateOf(Color.Unspecified) }
    val cardIconColor = remember { mutableStateOf(Color.Unspecified) }

    // Derive the displayed logo and card colors whenever the color or logo input changes
    LaunchedEffect(key1 = color, key2 = logo) {
        // The effect restarts only when color or logo changes. A change to isCustomCard or
        // iconColor alone does not rerun it and leaves the derived state as it was.
        InitialStateSetupCoroutine(
            cardLogo = logoState,
            isCustomCard = isCustomCard,
            logo = logo,
            cardColor = cardColor,
            color = color,
            customIconColor = cardIconColor,
            iconColor = iconColor)
    }
    // Vertical scrolling together with imePadding lets the form fields stay reachable above the
    // on-screen keyboard.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Switching isLoadingVisible animates between the two renderings of the form, and the
        // lambda receives the current target value as isProgressActive.
        AnimatedContent(
            targetState = isLoadingVisible,
            label = "animatedContent"
        ) { isProgressActive ->
            with(
                EditCardContentForm(
                    cardLogo = logoState,
                    cardColor = cardColor,
                    customIconColor = cardIconColor,
                    isCustomCard = isCustomCard,
                    onIconClicked = onCustomIconClick,
                    onColorClicked = onCustomColorClick,
                    icons = icons,
                    colors = colors,
                    selectedIcon = selectedIcon,
                    selectedColor = selectedColor,
                    name = name,
                    onNameChanged = onNameChanged,
                    code = code,
                    onCodeChanged = onCodeChanged,
                    number = number,
                    onNumberChanged = onNumberChanged,
                    showNameLabel = isShowCardName,
                    onShowNameLabelChanged = onShowNameLabelClick,
                    editing = isEditing,
                    onSubmitClicked = onSubmitClick,
                    buttonEnabled = isButtonEnabled,
                    onScanClicked = onScanClick,
                )
            ) { invoke(isProgressActive) }
        }
    }
}
