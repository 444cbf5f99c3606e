/*
 * Builds the tutorial screen from view model state. TutorialComposable collects the state, passes
 * any pending navigation to the navigator, shows a login-failure dialog when flagged, and renders
 * TutorialScreen. TutorialScreen wraps the paged content in a progress overlay driven by
 * loadingVisible. The button and page callbacks lead back into the view model, so user actions
 * change state that flows down again. ActionButtons lays out the create-account and login buttons.
 */
package cz.welnorex.portmonka.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import android.os.Bundle
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel
import theme.Dimensions
import theme.AppTheme

/**
 * Stacks a filled create-account button above a text-style login button. Both are full width, with
 * large spacing around the pair and smaller spacing between the buttons.
 */
@Composable
fun ActionButtons(
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(Dimensions.large100))
        PortmonkaButton(
            onClick = onCreateAccount,
            label = stringResource(id = R.string.tutorial_create_account),
            modifier = Modifier.fillMaxWidth(),
            colors = PortmonkaButtonDefaults.actionColors(),
        )
        Spacer(modifier = Modifier.height(Dimensions.small150))
        PortmonkaTextButton(
            onClick = onLogin,
            label = stringResource(id = R.string.tutorial_login),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(
                contentColor = AppTheme.colors.textColors.headline,
            ),
        )
        Spacer(modifier = Modifier.height(Dimensions.large100))
    }
}

@Composable
fun TutorialComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: TutorialViewModel = koinViewModel(),
) {
    // Collection stops when the lifecycle drops below STARTED, so no state updates arrive while
    // the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // A pending navigation target is handed to the navigator once and then cleared
    state.navigateTo?.let { navAction ->
        navigator.navigate(navAction)
        // Without this reset, navigateTo would stay set, and every later recomposition would run
        // navigate again.
        viewModel.clearNavigation()
    }

    if (state.showFailedDialog) {
        // Both actions dismiss first so that showFailedDialog is reset. The negative action then
        // starts the account flow as an alternative to logging in.
        PortmonkaAlertDialog(
            text = stringResource(R.string.tutorial_account_cant_be_logged_in),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = { viewModel.dismissLoginFailedDialog() },
            negativeActionLabel = stringResource(R.string.tutorial_account_cant_be_logged_in_sign_in),
            onNegativeActionClicked = {
                viewModel.dismissLoginFailedDialog()
                viewModel.onAccountClicked()
            },
        )
    }

    TutorialScreen(
        pages = state.pages,
        loadingVisible = state.loadingVisible,
        onLogin = AnonymousLoginAction(viewModel),
        onCreateAccount = AccountClickAction(viewModel),
        onPageEvent = LogAnalyticsEventFunction(viewModel),
        modifier = modifier,
    )
}

@Composable
fun TutorialScreen(
    pages: List<TutorialPage>,
    loadingVisible: Boolean,
    onLogin: () -> Unit,
    onCreateAccount: () -> Unit,
    onPageEvent: (String, Bundle?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The overlay shows a progress indicator while loadingVisible is true. The content is built
    // and then invoked with the overlay's receiver scope.
    overlayProgress(
        visible = loadingVisible,
    ) {
        OverlayProgressContent(
            modifier = modifier,
            pages = pages,
            logAnalyticsEvent = onPageEvent,
            onAccountClicked = onCreateAccount,
            onAnonymousLoginClicked = onLogin,
        ).invoke(this)
    }
}
