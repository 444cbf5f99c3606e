package cz.welnorex.portmonka.promos.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R as RStrings
import cz.welnorex.portmonka.cards.add.ScanCode
import cz.welnorex.portmonka.cards.add.registerScanLauncher
import cz.welnorex.portmonka.data.card.fromApiKey
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.PromotionState
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog as AppAlert
import cz.welnorex.portmonka.designsystem.component.overlayProgress as CardSurface
import cz.welnorex.portmonka.extensions.openExternalUrl
import cz.welnorex.portmonka.extensions.sendEmailTo
import cz.welnorex.portmonka.promos.detail.component.ActivationResultBottomSheet
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import cz.welnorex.portmonka.net.model.products.Seller
import theme.AppTheme

private const val promoDetailImageRatio = 1.2807018f

/**
 * Promo detail orchestrator. Wires the [PromoDetailViewModel] to the screen, the scan launcher,
 * sharing, e-mail, alerts and the code entry and code reveal screens.
 */
@Composable
fun PromoDetailComposable(
    navigator: Navigator,
    onShowTopBarLogo: (Seller) -> Unit,
    onCreateTopBarActions: (Color) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PromoDetailViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val actionsColor = AppTheme.colors.background.primary

    // A method reference creates a new function object on every recomposition. Remembering it per
    // view model gives the scan launcher a stable callback.
    val customLauncherRegistrationAction = remember(viewModel) { viewModel::onScanResult }

    val scanLauncher = registerScanLauncher(customLauncherRegistrationAction)

    // A Unit key runs this once each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { navigator.registerScreenAction(viewModel) }

    LaunchedEffect(Unit) { onCreateTopBarActions(actionsColor) }

    // Each one-shot event below is cleared in the view model right after it is handled. Without
    // the clear call, the next recomposition would see the same non-null value and repeat the
    // share, navigation, browser or e-mail launch.
    uiState.shareContent?.let { shareContent ->
        val shareContentAction = shareContent.serviceBuilder.shareContentAction
        val launcherServiceConnectionClass = shareContent.serviceBuilder.launcherServiceConnectionClass
        // The listener is rebuilt only when the context or the share content changes. A new share
        // request therefore gets its own listener.
        val serviceConnectionListener = remember(context, shareContent) { PromoShareListener(context, shareContent) }
        shareContentAction.share(context, launcherServiceConnectionClass, serviceConnectionListener)
        viewModel.clearShareContent()
    }

    uiState.navigateTo?.let { navigateTo ->
        navigator.navigateTo(navigateTo)
        viewModel.clearNavigateTo()
    }

    uiState.showWebsite?.let { websiteUrl ->
        navigator.context?.openExternalUrl(websiteUrl)
        viewModel.clearShowWebsite()
    }

    // The sheet stays visible as long as activationResultState is non-null. Both the primary
    // button and dismissal go through the view model, which is expected to clear that state.
    uiState.activationResultState?.let {
        val onPrimaryButtonClick = remember(viewModel) { viewModel::changeToMainUiState }

        val onDismissRequest = remember(viewModel) { viewModel::onActivationResultDismissed }
        ActivationResultBottomSheet(
            activationResultState = it,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onDismissRequest = onDismissRequest,
        )
    }

    uiState.emailForEmailContactToOpen?.let {
        LocalContext.current.sendEmailTo(
            arrayOf(it),
        )
        viewModel.clearEmailToContactToOpen()
    }

    // The scanner is started from composition, and codeScannerShown() resets the flag. This keeps
    // it from launching again on the next frame.
    if (uiState.shouldRunScanner) {
        ScanCode(
            launcher = scanLauncher,
            scanPrompt = stringResource(RStrings.string.code_scan_code_prompt),
            scanTitle = stringResource(RStrings.string.code_scan_code_title),
        )
        viewModel.codeScannerShown()
    }

    if (uiState.showCodeEntryScreen) {
        val openScanner = remember(viewModel) { viewModel::onRequestCodeScan }
        val handleCodeEvent = remember(viewModel) { viewModel::onFetchCouponCode }
        val handleActivationCodeChange = remember(viewModel) { viewModel::onActivationCodeChanged }
        CodeEntryScreen(
            openScanner = openScanner,
            fetchCode = handleCodeEvent,
            onCodeChange = handleActivationCodeChange,
        )
    }

    if (uiState.showActivationRevealScreen) {
        val promo = uiState.promoToReveal
        val code = promo?.code
        val codeFormat = promo?.codeType
        // Both the code and its type are required. If either is missing, nothing is drawn even
        // though showActivationRevealScreen is true.
        if (code != null && codeFormat != null) {
            val barcodeType = codeFormat.fromApiKey()
            val openScanner = remember(viewModel) { viewModel::onRequestCodeScan }
            val terms = uiState.promoDetailData?.terms
            val actionTitle = uiState.promoDetailData?.actionTitle
            // The call is wrapped in a lambda, so the remembered value is a plain no-argument
            // function bound to this view model.
            val onDismiss = remember(viewModel) { { viewModel.closeActivationRevealScreen() } }
            CodeRevealScreen(
                code,
                barcodeType,
                openScanner,
                terms,
                null,
                actionTitle,
                onDismiss,
                null,
            )
        }
    }

    // This runs on every recomposition while a seller is set, so onShowTopBarLogo can be called
    // repeatedly with the same seller.
    uiState.seller?.let(onShowTopBarLogo)

    ShowAlerts(uiState = uiState, navigator = navigator, viewModel = viewModel)

    // The animation target is only whether detail data exists. During the exit transition
    // promoDetailData may already be null, which is why the inner let draws nothing in that case.
    AnimatedContent(
        targetState = uiState.promoDetailData != null,
        modifier = modifier,
        label = "content animation",
    ) {
        uiState.promoDetailData?.let { promotion ->
            PromoDetailScreen(
                promotion = promotion,
                seller = uiState.seller,
                links = uiState.links,
                price = uiState.price,
                externalUrl = uiState.externalUrl,
                isLoading = uiState.isPromoDetailLoading,
                showWebsite = viewModel::showWebsite,
                canActivate = uiState.canActivate,
                isShowPrice = uiState.isPriceVisible,
                promoSubtitle = uiState.promoSubtitle,
                promotionState = uiState.promotionState,
                copyCompleteText = { clipboardManager.setText(AnnotatedString(it)) },
                share = viewModel::share,
                activate = viewModel::activate,
            )
        }
    }
}

@Composable
internal fun PromoDetailScreen(
    promotion: PromotionEntity,
    seller: Seller?,
    links: List<String>,
    price: String?,
    externalUrl: String?,
    isLoading: Boolean,
    showWebsite: (String) -> Unit,
    canActivate: Boolean,
    isShowPrice: Boolean,
    promoSubtitle: String?,
    promotionState: PromotionState,
    copyCompleteText: (String) -> Unit,
    share: (String) -> Unit,
    activate: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    CardSurface(
        isLoading = isLoading,
        modifier = modifier,
    ) {
        PromoContent(
            scrollState = scrollState,
            promotion = promotion,
            isShowPrice = isShowPrice,
            price = price,
            externalLink = externalUrl,
            subtitle = promoSubtitle,
            promotionState = promotionState,
            canActivate = canActivate,
            showWebsite = showWebsite,
            copyCompleteText = copyCompleteText,
            links = links,
            share = share,
            activate = activate,
            seller = seller,
        )
    }
}

@Composable
private fun ShowAlerts(
    uiState: PromoDetailUiState,
    navigator: Navigator,
    viewModel: PromoDetailViewModel,
) {
    if (uiState.showImageErrorAlert) {
        AppAlert(
            title = stringResource(id = RStrings.string.promotion_generating_image_error_title),
            cancel = stringResource(id = android.R.string.ok),
            onCancel = remember(viewModel) { viewModel::clearImageErrorAlert },
        )
    }
    if (uiState.showPromoCodeErrorAlert) {
        AppAlert(
            title = stringResource(id = RStrings.string.edit_promo_card_error_title),
            description = stringResource(id = RStrings.string.edit_promo_card_error_description),
            cancel = stringResource(id = android.R.string.ok),
            onCancel = viewModel::resetActivationError,
        )
    }
    // Cancel leads to the screen for buying codes, while confirm still starts the activation.
    if (uiState.showPromoCodeNotWorthGeneratingAlert) {
        AppAlert(
            title = stringResource(id = RStrings.string.edit_promo_card_not_worth_generating_title),
            description = stringResource(id = RStrings.string.edit_promo_card_not_worth_generating_description),
            cancel = stringResource(id = RStrings.string.edit_promo_card_not_worth_generating_cancel_btn),
            confirm = stringResource(id = RStrings.string.edit_promo_card_not_worth_generating_ok_btn),
            onCancel = remember(navigator, viewModel) {
                { navigator.navigateTo(navigator.deeplinker.getDeeplink(ScreenList.BUY_CODES)) }
            },
            onConfirm = viewModel::startActivation,
        )
    }
    // A backend error shows the server-supplied description as the title. A general error falls
    // back to a local string.
    uiState.promoCodeError?.let { error ->
        val errorDescription =
            when (error) {
                is PromoCodeError.BackendError -> error.description
                PromoCodeError.GeneralError -> stringResource(id = RStrings.string.edit_promo_card_general_error)
            }
        AppAlert(
            title = errorDescription,
            description = stringResource(id = RStrings.string.promo_payment_error),
            cancel = stringResource(id = android.R.string.ok),
            onCancel = viewModel::resetPaymentError,
        )
    }
}
