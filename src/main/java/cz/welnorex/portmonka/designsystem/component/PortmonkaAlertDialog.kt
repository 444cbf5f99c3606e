/*
 * Shows a Material 3 alert dialog coloured from AppTheme. It always has a message and a positive
 * button, and it can also have a negative button and a title.
 */
package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PortmonkaAlertDialog(
    text: String,
    positiveActionLabel: String,
    onPositiveActionClicked: () -> Unit,
    modifier: Modifier = Modifier,
    negativeActionLabel: String? = null,
    title: String? = null,
    onNegativeActionClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    // A null negativeActionLabel or title passes a null slot, which AlertDialog leaves out.
    // Without a negative button, onNegativeActionClicked never fires. With the default empty
    // onDismissRequest, back presses and outside taps call nothing.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        confirmButton = {
            PortmonkaTextButton(
                onClick = { onPositiveActionClicked() },
                label = positiveActionLabel
            )
        },
        dismissButton = negativeActionLabel?.let {
            {
                PortmonkaTextButton(
                    onClick = { onNegativeActionClicked() },
                    label = it
                )
            }
        },
        title = title?.let {
            {
                // Drawn in titleContentColor, which is the headline text colour.
                Text(text = it)
            }
        },
        text = {
            Text(text = text)
        },
        containerColor = AppTheme.colors.uiColors.primaryContainer,
        titleContentColor = AppTheme.colors.textColors.headline,
        textContentColor = AppTheme.colors.actionColors.primary
    )
}
