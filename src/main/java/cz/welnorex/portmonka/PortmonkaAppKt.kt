/*
 * Builds the app's root composable. It holds the NavController once the nav host supplies one and
 * inflates the main graph with a start screen chosen from login state. It turns one-shot flags in
 * MainViewModel's uiState into navigation or dialogs, clearing each flag after acting on it.
 * PortmonkaScreenView lays out a surface with a scaffold whose top and bottom bars slide in and
 * out as PortmonkaAppState decides, around the nav host content. The controller arrives through
 * the callback passed down to NavHostContent and is stored in state, which triggers the
 * recomposition where graph setup and the pending navigation events run.
 */
@file:JvmName("PortmonkaAppKt")

package cz.welnorex.portmonka

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import cz.welnorex.portmonka.dialog.ResultDialogFragmentArgs
import cz.welnorex.portmonka.dialog.ResultDialogFragmentParams
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.topbar.TopBarAction
import seller.Seller2 as Seller
import navigation.handleNavEvent
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs
import cz.welnorex.portmonka.topbar.TopBar
import app.barcode.util.getDeviceLanguage

/**
 * Shared by all four bar enter and exit slides, in milliseconds.
 */
private const val ANIMATION_DURATION = 200

@Composable
fun PortmonkaApp(
    onNavControllerReady: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = koinViewModel(),
) {
    // Starts null and is set only by the callback passed to PortmonkaScreenView, so the first
    // composition runs with no controller, no graph and no app state.
    val navControllerState: MutableState<NavController?> = remember { mutableStateOf(null) }
    val navController = navControllerState.value
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs on every recomposition while a controller exists, inflating and assigning the graph
    // again, so the start follows userLoggedIn: logged out starts at loginFragment, logged in at
    // itemsFragment.
    navController?.let {
        val navGraph = it.navInflater.inflate(R.navigation.nav_main)
        navGraph.setStartDestination(if (!uiState.userLoggedIn) R.id.loginFragment else R.id.itemsFragment)
        it.graph = navGraph
    }

    // Rebuilt only when the controller instance changes; it stays null until then, and the bar
    // checks treat null as hidden.
    val appState = remember(navController) { navController?.let { PortmonkaAppState(it) } }

    // Handled as a one-shot event: the flag is cleared right after navigating so the next
    // recomposition does not navigate again. While the controller is null it waits for it.
    if (uiState.doMandatoryUpdate && navController != null) {
        navController.navigate(
            R.id.mandatoryAppUpdateDialog,
            null,
            navOptions {
                // Avoids stacking a second copy if the dialog is already on top.
                launchSingleTop = true
            },
        )
        viewModel.clearMandatoryUpdate()
    }

    // The dialog stays up while the flag is set; only the OK button (which logs out) clears it.
    if (uiState.showLogoutMessage) {
        // The callback object is remembered per view model, so recompositions pass the same
        // instance to the dialog.
        PortmonkaAlertDialog(
            title = stringResource(R.string.application_logged_out_title),
            text = stringResource(R.string.application_logged_out_message),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = remember(viewModel) { LogOutReference(viewModel) },
        )
    }

    // Text follows the device language: "cs" and "sk" use their own fields and anything else uses
    // eng. A missing title, message or translation becomes an empty string.
    uiState.doOptionalUpdate?.takeIf { navController != null }?.let {
        val (title, message) =
            when (getDeviceLanguage()) {
                "cs" -> {
                    Pair(it.title?.cs.orEmpty(), it.message?.cs.orEmpty())
                }

                "sk" -> {
                    Pair(it.title?.sk.orEmpty(), it.message?.sk.orEmpty())
                }

                else -> {
                    Pair(it.title?.eng.orEmpty(), it.message?.eng.orEmpty())
                }
            }

        // Packs the chosen title, message and an OK label into the result dialog's argument
        // bundle.
        val args = ResultDialogFragmentArgs(
            ResultDialogFragmentParams(
                2131165518,
                title,
                message,
                stringResource(android.R.string.ok),
            )
        ).toBundle()
        navController?.navigate(
            R.id.resultDialogFragment,
            args,
        )
        // Marked seen once shown, and cleared so each optional update notice opens the dialog once.
        viewModel.optionalDialogAlreadySeen = true
        viewModel.clearOptionalUpdate()
    }

    // A shared card opens the card form filled from the link; the deeplink is then cleared.
    uiState.deeplinkNavigation?.takeIf { navController != null }?.let {
        // The deeplink payload is wrapped as a DeepLink launch type in the form's arguments.
        navController?.navigate(
            R.id.navigationEditLoyaltyCardContent,
            EditCardContentFragmentArgs(CardContentLaunchType.DeepLink(it)).toBundle(),
        )
        viewModel.clearDeeplink()
    }

    // Handled and cleared once the controller exists; until then it waits for it.
    uiState.navigateTo?.takeIf { navController != null }?.let {
        navController?.let { navController ->
            handleNavEvent(navController, it)
        }
        viewModel.clearNavigation()
    }

    // The callback first stores the controller, which causes the recomposition that sets up the
    // graph and app state, and then notifies onNavControllerReady. A missing title is shown as an
    // empty string.
    PortmonkaScreenView(
        appState,
        uiState.topBarActions,
        uiState.seller,
        uiState.topBarTitle.orEmpty(),
        navController,
        { controller ->
            navControllerState.value = controller
            onNavControllerReady()
        },
        modifier
    )
}

/**
 * Keeps no state of its own. With appState null both bars stay hidden, and until navController is
 * set the up arrow does nothing.
 */
@Composable
fun PortmonkaScreenView(
    appState: PortmonkaAppState?,
    topBarActions: List<TopBarAction>,
    seller: Seller?,
    topBarTitle: String,
    navController: NavController?,
    onNavControllerReady: (NavController) -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier,
        color = AppTheme.colors.uiColors.surface,
    ) {

        // Navigation bar padding goes on the whole scaffold and content insets are zero, so the
        // content's padding comes only from the bars. The top bar slides in and out from above its
        // own height, and the bottom bar from below.
        Scaffold(
            modifier = Modifier
                .navigationBarsPadding(),
            topBar = {
                AnimatedVisibility(
                    visible = appState?.shouldShowTopBar == true,
                    enter = slideInVertically(
                        initialOffsetY = { fullHeight -> -fullHeight },
                        animationSpec = tween(durationMillis = ANIMATION_DURATION)
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { fullHeight -> -fullHeight },
                        animationSpec = tween(durationMillis = ANIMATION_DURATION)
                    )
                ) {
                    // The up arrow shows only away from the tab roots, as appState.hasUpArrow
                    // decides; it is false while appState is null.
                    TopBar(
                        hasUpArrow = appState?.hasUpArrow == true,
                        title = topBarTitle,
                        actions = topBarActions,
                        onUpArrowClicked = { navController?.navigateUp() },
                        seller = seller,
                    )
                }
            },
            bottomBar = {
                AnimatedVisibility(
                    visible = appState?.shouldShowBottomBar == true,
                    enter = slideInVertically(
                        initialOffsetY = { fullHeight -> fullHeight },
                        animationSpec = tween(durationMillis = ANIMATION_DURATION)
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { fullHeight -> fullHeight },
                        animationSpec = tween(durationMillis = ANIMATION_DURATION)
                    )
                ) {
                    // Every MainTab entry is listed, and a tap goes through the app state; while
                    // that is null, the tap is ignored.
                    PortmonkaBottomBar(
                        destinations = MainTab.entries,
                        onNavigateToDestination = { appState?.navigateToTopLevelDestination(it) },
                        currentDestination = appState?.currentDestination,
                    )
                }
            },
            contentWindowInsets = WindowInsets(0.dp),
        ) { padding ->
            NavHostContent(
                innerPadding = padding,
                onNavControllerReady = onNavControllerReady,
            )
        }
    }
}
