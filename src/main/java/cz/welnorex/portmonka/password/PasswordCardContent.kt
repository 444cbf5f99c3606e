/*
 * Draws the password-change form: a title, a description, the current-password field, a divider,
 * the new and repeated password fields, and a save button. It holds no state of its own. Each
 * field shows the value it is given and reports edits through its callback, so the caller must
 * feed the updated values back for typing to appear.
 */
package cz.welnorex.portmonka.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import cz.welnorex.portmonka.designsystem.component.PortmonkaPasswordTextField as passwordTextField
import theme.Dimensions
import theme.AppTheme

/**
 * The ColumnScope receiver is not used inside the function, so it only limits callers to a column
 * scope, such as the content block of PortmonkaCard.
 */
@Composable
internal fun ColumnScope.PasswordCardContent(
    oldPassword: String,
    onOldPasswordChanged: (String) -> Unit,
    newPassword: String,
    onNewPasswordChanged: (String) -> Unit,
    newPasswordVerify: String,
    onNewPasswordVerifyChanged: (String) -> Unit,
    onButtonClicked: () -> Unit,
    buttonEnabled: Boolean,
) {
    // Children are spaced apart by small150 and aligned to the start edge, inside normal100
    // padding.
    Column(
        modifier = Modifier.padding(Dimensions.normal100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.change_password_title),
            color = AppTheme.colors.textColors.headline,
            style = AppTheme.typography.headline.section
        )
        Text(
            text = stringResource(id = R.string.change_password_description),
            color = AppTheme.colors.textColors.plain,
            style = AppTheme.typography.paragraph.standard
        )

        // ImeAction.Next on the first two fields lets the keyboard move on to the following field,
        // and the last field uses Done instead.
        passwordTextField(
            value = oldPassword,
            label = stringResource(id = R.string.actual_password),
            imeAction = ImeAction.Next,
            onValueChange = onOldPasswordChanged
        )

        PortmonkaHorizontalDivider()

        passwordTextField(
            value = newPassword,
            label = stringResource(id = R.string.new_password),
            imeAction = ImeAction.Next,
            onValueChange = onNewPasswordChanged
        )
        passwordTextField(
            value = newPasswordVerify,
            label = stringResource(id = R.string.new_password_verify),
            imeAction = ImeAction.Done,
            onValueChange = onNewPasswordVerifyChanged
        )

        // Adds small50 on top of the column's own small150 gap, which sets the button slightly
        // further apart.
        Spacer(modifier = Modifier.height(Dimensions.small50))
        // The caller decides buttonEnabled, because this composable does no checks on the entered
        // passwords.
        PortmonkaButton(
            onClick = onButtonClicked,
            label = stringResource(id = R.string.save),
            modifier = Modifier.fillMaxWidth(),
            enabled = buttonEnabled,
            colors = PortmonkaButtonDefaults.actionColors()
        )
    }
}
