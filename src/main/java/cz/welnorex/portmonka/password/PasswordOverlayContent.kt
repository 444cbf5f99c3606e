/*
 * Places the password form inside a PortmonkaCard with large100 vertical and normal100 horizontal
 * padding, passing every value and callback through unchanged. The BoxScope receiver is not used
 * here, so it only restricts callers to the content block of a Box.
 */
package cz.welnorex.portmonka.password

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.Dimensions

@Composable
fun BoxScope.PasswordOverlayContent(
    oldPassword: String,
    onOldPasswordChanged: (String) -> Unit,
    newPassword: String,
    onNewPasswordChanged: (String) -> Unit,
    newPasswordVerify: String,
    onNewPasswordVerifyChanged: (String) -> Unit,
    onButtonClicked: () -> Unit,
    buttonEnabled: Boolean,
) {
    PortmonkaCard(
        modifier = Modifier.padding(vertical = Dimensions.large100, horizontal = Dimensions.normal100),
    ) {
        // The card's content block supplies the ColumnScope that PasswordCardContent requires as
        // its receiver.
        PasswordCardContent(
            oldPassword = oldPassword,
            onOldPasswordChanged = onOldPasswordChanged,
            newPassword = newPassword,
            onNewPasswordChanged = onNewPasswordChanged,
            newPasswordVerify = newPasswordVerify,
            onNewPasswordVerifyChanged = onNewPasswordVerifyChanged,
            onButtonClicked = onButtonClicked,
            buttonEnabled = buttonEnabled,
        )
    }
}
