package cz.welnorex.portmonka.promos.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.NavAction
import cz.welnorex.portmonka.R as RStrings
import cz.welnorex.portmonka.cards.add.ScanCode
import cz.welnorex.portmonka.cards.add.registerScanLauncher
import cz.welnorex.portmonka.data.card.fromApiKey
import cz.welnorex.portmonka.data.promo.Price2
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.extensions.openEmail
import cz.welnorex.portmonka.extensions.openExternalUrl
import model.Store2 as Store
import cz.welnorex.portmonka.promos.detail.component.ActivationResultBottomSheet
import cz.welnorex.portmonka.topbar.TopBarAction
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel
import seller.Seller2
import theme.AppTheme

private const val promoDetailImageRatio = 1.2807018f

/**
 * Promo detail orchestrator. Wires the [PromoDetailVM] to the screen, the scan launcher,
 * sharing, e-mail, alerts and the code entry and code reveal sheets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoDetailComposable(
    navigator: Navigator2,
    onShowTopBarLogo: (Seller2?) -> Unit,
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PromoDetailVM = koinViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val actionsColor = AppTheme.colors.actionColors.primary

    // Remembered per view model so the scan launcher keeps a stable callback.
    val scanLauncher = registerScanLauncher(remember(viewModel) { CodeScanResultHandler(viewModel) })

    // A Unit key runs these once each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { TopBarActionsEffect(onCreateTopBarActions, viewModel, actionsColor) }

    // The GoPay page reports back through this screen's back stack entry.
    LaunchedEffect(Unit) { navigator.collectWebReturn(viewModel) }

    // Each one-shot event below is cleared in the view model right after it is handled. Without
    // the clear call, the next recomposition would see the same non-null value and repeat the
    // share, navigation, browser or e-mail launch.
    uiState.value.shareData?.let { promoShareData ->
        val listener = remember(context, promoShareData) { PromoShareListener(context, promoShareData) }
        promoShareData.shareData.branchShareData.generateShortUrl(context, promoShareData.shareData.linkProperties, listener)
        viewModel.clearShareData()
    }

    uiState.value.navigateTo?.let { navigateTo ->
        navigator.navigate(navigateTo)
        viewModel.clearNavigation()
    }

    uiState.value.uriToOpen?.let { uri ->
        context.openExternalUrl(uri)
        viewModel.clearUriToOpen()
    }

    uiState.value.openEmail?.let {
        context.openEmail(arrayOf(it))
        viewModel.clearOpenEmail()
    }

    // The scanner is started from composition, and hideScanScreen() resets the flag. This keeps
    // it from launching again on the next frame.
    if (uiState.value.showScanScreen) {
        ScanCode(
            scanLauncher,
            scanTitle = stringResource(RStrings.string.code_scan_code_title),
            message = stringResource(RStrings.string.code_scan_code_prompt),
        )
        viewModel.hideScanScreen()
    }

    // The sheet stays visible as long as codeActivationState is non-null; both the button and
    // dismissal clear it in the view model.
    uiState.value.codeActivationState?.let {
        ActivationResultBottomSheet(
            activationState = it,
            onOpenEmailClicked = remember(viewModel) { OpenEmailHandler(viewModel) },
            resetResetResultRequested = remember(viewModel) { ResetCodeActivationHandler(viewModel) },
        )
    }

    if (uiState.value.codeEnterRequested) {
        EnterPromoCodeBottomSheet(
            onScanClicked = remember(viewModel) { ScanClickHandler(viewModel) },
            onCodeEntered = remember(viewModel) { ActivateWithCodeHandler(viewModel) },
            resetEnterPromoCodeRequested = remember(viewModel) { ResetEnterPromoCodeRequestedRef(viewModel) },
        )
    }

    if (uiState.value.showPromoCode) {
        val userPromotion = uiState.value.userPromotion
        val code = userPromotion?.code
        val codeFormat = userPromotion?.codeType
        // Both the code and its type are required. If either is missing, nothing is drawn even
        // though showPromoCode is true.
        if (code != null && codeFormat != null) {
            CodeBottomSheet(
                code = code,
                codeType = fromApiKey(codeFormat),
                resetCodeShownRequested = remember(viewModel) { ResetShowCodeRef(viewModel) },
                terms = uiState.value.promotion?.terms,
                ctaLabel = null,
            )
        }
    }

    // This runs on every recomposition while a seller is set, so onShowTopBarLogo can be called
    // repeatedly with the same seller.
    uiState.value.seller?.let(onShowTopBarLogo)

    ShowAlerts(uiState = uiState.value, navigator = navigator, viewModel = viewModel)

    // The animation target is only whether the promotion exists. During the exit transition the
    // promotion may already be null, which is why the content then draws nothing.
    AnimatedContent(
        targetState = uiState.value.promotion != null,
        modifier = modifier,
        label = "content animation",
    ) {
        PromoDetailContent(uiState, viewModel, clipboardManager)(this, it)
    }
}

@Composable
fun PromoDetailScreen(
    promotion: PromotionEntity,
    seller: Seller2?,
    stores: List<Store>,
    codeType: String?,
    promoCode: String?,
    isLoading: Boolean,
    onAction: (String) -> Unit,
    canActivate: Boolean,
    isResolved: Boolean,
    actionTitle: String?,
    dbPrice: Price2?,
    onButtonClicked: (PromoNextStep) -> Unit,
    onStoreClick: (Store) -> Unit,
    onAllStoresClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    overlayProgress(
        visible = isLoading,
        modifier = modifier,
    ) {
        with(
            PromoDetailContent2(
                scrollState = scrollState,
                promotion = promotion,
                activated = isResolved,
                codeType = codeType,
                code = promoCode,
                ctaLabel = actionTitle,
                price = dbPrice,
                available = canActivate,
                onCopyToClipboardClicked = onAction,
                onButtonClicked = onButtonClicked,
                stores = stores,
                onStoreClicked = onStoreClick,
                onAllStoresClicked = onAllStoresClick,
                seller = seller,
            )
        ) { invoke() }
    }
}

@Composable
private fun ShowAlerts(
    uiState: PromoDetailUiState,
    navigator: Navigator2,
    viewModel: PromoDetailVM,
) {
    if (uiState.showAvailabilityCheckError) {
        PortmonkaAlertDialog(
            text = stringResource(id = RStrings.string.promo_detail_loading_promo_stock_fail),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = viewModel::hideAvailabilityCheckError,
            onDismissRequest = viewModel::hideAvailabilityCheckError,
        )
    }
    if (uiState.showActivationError) {
        PortmonkaAlertDialog(
            title = stringResource(id = RStrings.string.edit_promo_card_error_title),
            text = stringResource(id = RStrings.string.edit_promo_card_error_description),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = viewModel::hideActivationError,
            onDismissRequest = viewModel::hideActivationError,
        )
    }
    // An anonymous user is offered the login screen before the error is hidden.
    if (uiState.showAnonPurchaseError) {
        PortmonkaAlertDialog(
            text = stringResource(id = RStrings.string.promo_detail_anon_purchase_message),
            positiveActionLabel = stringResource(id = RStrings.string.login),
            onPositiveActionClicked = {
                navigator.navigate(NavAction.Action(RStrings.id.loginFragment))
                viewModel.hideAnonPurchaseError()
            },
            negativeActionLabel = stringResource(id = android.R.string.cancel),
            onNegativeActionClicked = viewModel::hideAnonPurchaseError,
            onDismissRequest = viewModel::hideAnonPurchaseError,
        )
    }
    // A backend error shows the server-supplied message as the title. A general error falls
    // back to a local string.
    uiState.paymentError?.let { error ->
        val errorDescription =
            when (error) {
                is PromoCodeError.BackendError -> error.message
                PromoCodeError.GeneralError -> stringResource(id = RStrings.string.edit_promo_card_general_error)
            }
        PortmonkaAlertDialog(
            title = errorDescription,
            text = stringResource(id = RStrings.string.promo_payment_error),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = viewModel::clearPaymentError,
            onDismissRequest = viewModel::clearPaymentError,
        )
    }
}
