/*
 * Renders the promo detail from the current UI state. When showContent is false it draws only a
 * progress box. Otherwise it reads the state's promotion, seller, stores and user-promotion fields
 * and passes them to PromoDetailScreen, along with callbacks that copy a code to the clipboard or
 * forward clicks to the view model.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import cz.welnorex.portmonka.designsystem.component.boxProgress

class PromoDetailContent(
    private val uiState: State<PromoDetailUiState>,
    private val viewModel: PromoDetailVM,
    private val clipboardManager: ClipboardManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        showContent: Boolean
    ) {
        if (showContent) {
            val promotion = uiState.value.promotion
            // When showContent is true but no promotion is loaded yet, this branch draws nothing
            // at all, not even the progress box.
            if (promotion != null) {
                // The remember blocks keep the same callback objects across recompositions while
                // clipboardManager or viewModel stays the same. Without a user promotion, codeType
                // and promoCode are null and isResolved is false, because resolvedAt is read
                // through a safe call.
                PromoDetailScreen(
                    promotion = promotion,
                    seller = uiState.value.seller,
                    stores = uiState.value.stores,
                    codeType = uiState.value.userPromotion?.codeType,
                    promoCode = uiState.value.userPromotion?.code,
                    isLoading = uiState.value.loadingVisible,
                    onAction = remember(clipboardManager) { { code: String -> clipboardManager.setText(AnnotatedString(code)) } },
                    canActivate = uiState.value.activable,
                    isResolved = uiState.value.userPromotion?.resolvedAt != null,
                    dbPrice = promotion.dbPrice,
                    actionTitle = promotion.actionTitle,
                    onButtonClicked = remember(viewModel) { ButtonClickHandler(viewModel) },
                    onStoreClick = remember(viewModel) { StoreClickHandler(viewModel) },
                    onAllStoresClick = remember(viewModel) { AllStoresClickHandler(viewModel) },
                )
            }
        } else {
            boxProgress()
        }
    }
}
