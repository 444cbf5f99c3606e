/*
 * Wraps the Material 3 filled and outlined text fields in the app's typography and colours. Both
 * composables work the same way: the caller owns the text through value and onValueChange, and
 * each field keeps a remembered focus flag that a focus-change modifier updates. That flag and
 * whether the text is empty together pick the label style. The label takes the label style once
 * the field is focused or holds text, and goes back to paragraph style only when the field is both
 * unfocused and empty.
 */
@file:JvmName("PortmonkaTextFieldKt")

package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun PortmonkaTextField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = PortmonkaFieldDefaults.textColors(),
) {
    // Kept across recompositions so the label style can follow focus; it starts as false because a
    // newly shown field does not have focus.
    val isFocused = remember { mutableStateOf(false) }
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused.value = it.isFocused },
        label = {
            Text(
                text = label,
                style = if (isFocused.value || value.isNotEmpty()) {
                    // For example, an unfocused field whose value is "a" still uses this style,
                    // because the non-empty check alone is enough.
                    AppTheme.typography.otherStyle.textFieldLabel
                } else {
                    // Reached only when the field is unfocused and empty, so the label matches the
                    // size of the input text.
                    AppTheme.typography.paragraph.standard
                },
            )
        },
        textStyle = AppTheme.typography.paragraph.standard,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        readOnly = readOnly,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        colors = colors,
        shape = shape,
    )
}

/**
 * Unlike the filled field, keyboardOptions has no default here, the field is always editable and
 * it never shows a leading icon.
 */
@Composable
fun PortmonkaOutlinedTextField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = PortmonkaFieldDefaults.outlineTextColors(),
) {
    // Works the same way as the focus flag in PortmonkaTextField, and each outlined field keeps
    // its own flag.
    val isFocused = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused.value = it.isFocused },
        label = {
            Text(
                text = label,
                style = if (isFocused.value || value.isNotEmpty()) {
                    AppTheme.typography.otherStyle.textFieldLabel
                } else {
                    AppTheme.typography.paragraph.standard
                },
            )
        },
        textStyle = AppTheme.typography.paragraph.standard,
        readOnly = false,
        leadingIcon = null,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        colors = colors,
        shape = shape,
    )
}
