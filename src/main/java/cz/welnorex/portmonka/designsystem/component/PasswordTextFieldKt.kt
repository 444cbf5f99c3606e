/*
 * Builds a password input on top of PortmonkaTextField. The text is masked by
 * PasswordVisualTransformation until the trailing eye icon flips a local showPassword flag, which
 * switches the transformation to None. The field keeps its show and focus flags in remember, while
 * the caller keeps ownership of the text through value and onValueChange.
 */
@file:JvmName("PasswordTextFieldKt")

package cz.welnorex.portmonka.designsystem.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import theme.AppTheme

@Composable
fun PasswordVisibilityToggleIcon(
    visible: Boolean,
    onTogglePasswordVisibility: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open-eye icon is shown while the password is readable, and the crossed-out eye while it
    // is masked.
    val image = if (visible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff

    IconButton(onClick = onTogglePasswordVisibility, modifier = modifier) {
        Icon(imageVector = image, contentDescription = null, tint = AppTheme.colors.actionColors.primary)
    }
}

@Composable
fun PortmonkaPasswordTextField(
    value: String,
    label: String,
    imeAction: ImeAction,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags live only as long as this composition, so the field goes back to masked when it
    // leaves and re-enters composition.
    val showPassword = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }

    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Password,
        imeAction = imeAction,
    )

    // fillMaxWidth is chained after the caller's modifier, so the field spans its parent's width
    // whatever modifier is passed in.
    val fieldModifier = modifier
        .fillMaxWidth()
        .onFocusChanged { isFocused.value = it.isFocused }

    // Reading showPassword.value here subscribes this composable to it, so each toggle recomposes
    // the field with the matching transformation.
    val visualTransformation = when {
        showPassword.value -> VisualTransformation.None
        else -> PasswordVisualTransformation()
    }

    PortmonkaTextField(
        value = value,
        label = label,
        modifier = fieldModifier,
        keyboardOptions = keyboardOptions,
        trailingIcon = {
            PasswordVisibilityToggleIcon(visible = showPassword.value, onTogglePasswordVisibility = {
                showPassword.value = !showPassword.value
            })
        },
        visualTransformation = (visualTransformation),
        onValueChange = onValueChange,
    )
}
