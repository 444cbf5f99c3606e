package cz.welnorex.portmonka.cards.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog

/**
 * Content of the confirmation dialog shown before a loyalty card is removed.
 *
 * @param viewModel viewmodel of the cards view
 */
class DeleteCardDialogContent(val viewModel: MainCardsVM) {

    @Composable
    operator fun invoke() {
        val dialogTitle = stringResource(id = R.string.loyalty_card_are_you_sure_remove_title)
        val dialogText = stringResource(id = R.string.loyalty_card_are_you_sure_remove_text)
        val okButtonText = stringResource(id = android.R.string.ok)
        // The OK handler is remembered per view model, so recomposition passes the same instance
        // and a new one is built only when the view model changes. It removes the card the dialog
        // was opened for.
        PortmonkaAlertDialog.show(
            title = dialogTitle,
            message = dialogText,
            buttonOkText = okButtonText,
            onOkButtonClicked = remember(viewModel) { { viewModel.uiState.value.cardDeletionRequestedId?.let(viewModel::onCardClicked) } },
        )
    }
}
