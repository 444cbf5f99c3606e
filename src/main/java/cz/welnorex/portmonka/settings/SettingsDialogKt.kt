/*
 * Turns a SettingsFailure value into a filled-in alert. The when block gathers localized texts,
 * button labels and callbacks into a SettingsDialogData. A single PortmonkaAlertDialog call then
 * renders whatever was gathered. The caller supplies three callbacks: the reset one for
 * acknowledging or backing out, the ask one for the first deletion prompt and the delete one that
 * performs deletion. The dialog itself only routes button presses and dismissal to these
 * callbacks.
 */
@file:JvmName("SettingsDialogKt")

package cz.welnorex.portmonka.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog

@Composable
internal fun ShowSettingsDialog(
    action: SettingsFailure,
    onResetDialogAction: () -> Unit,
    onDeleteAccount: () -> Unit,
    onAskToDeleteAccount: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when has no else branch, so as an expression it must cover every SettingsFailure
    // constant; a new constant will not compile until it gets a branch here. stringResource is
    // called only inside the branch taken, so each composition reads only that case's strings.
    val dialogConfig = when (action) {
        // This case and the next three each show a titled message with a single button labelled
        // with the platform OK string. Dismissal keeps the empty default, so in these cases only
        // pressing OK calls onResetDialogAction; tapping outside or pressing back does nothing.
        SettingsFailure.SOCIAL_REMOVE_FAIL -> SettingsDialogData(
            text = stringResource(id = R.string.social_account_remove_failed_message),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            title = stringResource(id = R.string.social_account_remove_failed_title),
            onPositiveActionClicked = onResetDialogAction
        )

        SettingsFailure.SOCIAL_ADD_FAIL -> SettingsDialogData(
            text = stringResource(id = R.string.social_account_add_failed_message),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            title = stringResource(id = R.string.social_account_add_failed_title),
            onPositiveActionClicked = onResetDialogAction
        )

        SettingsFailure.LANGUAGE_CHANGE_FAIL -> SettingsDialogData(
            text = stringResource(id = R.string.language_change_failed_message),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            title = stringResource(id = R.string.language_change_failed_title),
            onPositiveActionClicked = onResetDialogAction
        )

        SettingsFailure.NOTIFICATION_CHANGE_FAIL -> SettingsDialogData(
            text = stringResource(id = R.string.notification_change_fail_message),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            title = stringResource(id = R.string.notification_change_failed_title),
            onPositiveActionClicked = onResetDialogAction
        )

        // This is a two-button prompt: the positive button calls onAskToDeleteAccount, while the
        // negative button and dismissal both call onResetDialogAction.
        SettingsFailure.ACCOUNT_DELETE_ASK -> SettingsDialogData(
            text = stringResource(id = R.string.account_delete_first_message),
            positiveActionLabel = stringResource(id = R.string.account_delete_positive),
            negativeActionLabel = stringResource(id = R.string.account_delete_negative),
            title = stringResource(id = R.string.account_delete_title),
            onPositiveActionClicked = onAskToDeleteAccount,
            onDismissRequested = onResetDialogAction,
            onNegativeActionClicked = onResetDialogAction
        )

        // Here the positive button calls onDeleteAccount to perform the deletion. Cancelling or
        // dismissing calls onResetDialogAction instead.
        SettingsFailure.ACCOUNT_DELETE_CONFIRM -> SettingsDialogData(
            text = stringResource(id = R.string.account_delete_sure_message),
            positiveActionLabel = stringResource(id = R.string.account_delete_sure_postitive),
            negativeActionLabel = stringResource(id = R.string.account_delete_sure_negative),
            title = stringResource(id = R.string.account_delete_sure_title),
            onPositiveActionClicked = onDeleteAccount,
            onDismissRequested = onResetDialogAction,
            onNegativeActionClicked = onResetDialogAction
        )

        // No title is passed, so the title stays null. The positive button calls onDeleteAccount
        // again, letting a failed deletion be retried straight from this dialog.
        SettingsFailure.ACCOUNT_DELETE_FAIL -> SettingsDialogData(
            text = stringResource(id = R.string.account_delete_failed_message),
            positiveActionLabel = stringResource(id = R.string.account_delete_failed_postitive),
            negativeActionLabel = stringResource(id = R.string.account_delete_failed_negative),
            onPositiveActionClicked = onDeleteAccount,
            onDismissRequested = onResetDialogAction,
            onNegativeActionClicked = onResetDialogAction
        )
    }

    // Only the dialogConfig fields and the modifier reach the dialog; the action value itself is
    // not passed on.
    PortmonkaAlertDialog(
        text = dialogConfig.text,
        positiveActionLabel = dialogConfig.positiveActionLabel,
        onPositiveActionClicked = dialogConfig.onPositiveActionClicked,
        modifier = modifier,
        negativeActionLabel = dialogConfig.negativeActionLabel,
        title = dialogConfig.title,
        onDismissRequest = dialogConfig.onDismissRequested,
        onNegativeActionClicked = dialogConfig.onNegativeActionClicked
    )
}
