/*
 * Shows an alert telling the user that their contact email has changed. It has one button labelled
 * with the platform's OK string. Pressing that button calls the view model's clearContactEmail,
 * which is the only action passed to the dialog.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog

internal class ResetEmailDialog(
    private val viewModel: MenuVM
) {

    @Composable
    operator fun invoke() = PortmonkaAlertDialog(
        title = stringResource(R.string.profile_contact_email_changed_title),
        text = stringResource(R.string.profile_contact_email_changed),
        positiveActionLabel = stringResource(android.R.string.ok),
        onPositiveActionClicked = viewModel::clearContactEmail,
    )
}
