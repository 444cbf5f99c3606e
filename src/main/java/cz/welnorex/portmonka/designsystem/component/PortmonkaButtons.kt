/*
 * Provides three Compose buttons for the design system: a filled, an outlined and a text button,
 * each wrapping the matching Material 3 button. All three give the caller's modifier a fixed
 * height from Dimensions and use a medium shape with the theme's corner radius. Colors and
 * typography come from AppTheme. Java callers see these functions on a class named
 * PortmonkaButtons.
 */
@file:JvmName("PortmonkaButtons")

package cz.welnorex.portmonka.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.Dimensions

/**
 * Filled button whose label is upper-cased unless isUpperCase is false, so "save" shows as "SAVE".
 * Colors default to PortmonkaButtonDefaults.actionColors().
 */
@Composable
fun PortmonkaButton(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    isUpperCase: Boolean = true,
    textStyle: TextStyle = AppTheme.typography.paragraph.standard,
    shape: CornerBasedShape = ShapeDefaults.Medium.copy(CornerSize(Dimensions.defaultCornerRadius)),
    colors: ButtonColors = PortmonkaButtonDefaults.actionColors()
) {
    // The height is appended to the caller's modifier, so callers set width and padding while the
    // height comes from Dimensions.
    Button(
        onClick = onClick,
        modifier = modifier.height(Dimensions.defaultButtonHeight),
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        if (iconRes != null) {
            // The icon has a null content description, so accessibility services skip it, and it
            // sits before the label.
            Icon(painter = painterResource(id = iconRes), contentDescription = null)
        }
        Text(
            text = if (isUpperCase) label.uppercase() else label,
            style = textStyle
        )
    }
}

/**
 * @param enabled controls the enabled state of this button
 */
@Composable
fun PortmonkaOutlinedButton(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: CornerBasedShape = ShapeDefaults.Medium.copy(CornerSize(Dimensions.defaultCornerRadius))
) {
    OutlinedButton(
        modifier = modifier.height(Dimensions.defaultButtonHeight),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors.uiColors.surface,
            contentColor = AppTheme.colors.actionColors.primary
        ),
        border = BorderStroke(1.dp, AppTheme.colors.textColors.plain),
        onClick = { onClick() },
        enabled = enabled,
        shape = shape
    ) {
        // The label is always upper-cased. When the button is disabled, Color.Unspecified lets the
        // disabled content color from the outlined colors take over. The 1dp border keeps the
        // plain text color either way.
        Text(
            text = label.uppercase(),
            color = if (enabled) AppTheme.colors.actionColors.primary else Color.Unspecified
        )
    }
}

/**
 * Unlike the other two buttons, this one shows the label unchanged and has a default modifier.
 */
@Composable
fun PortmonkaTextButton(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = AppTheme.typography.paragraph.standard
        .copy(fontWeight = FontWeight.Normal),
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = AppTheme.colors.actionColors.primary
    )
) {
    // The shape is fixed here instead of being a parameter, so callers cannot change it.
    val shape = ShapeDefaults.Medium.copy(CornerSize(Dimensions.defaultCornerRadius))
    TextButton(
        onClick = onClick,
        modifier = modifier.height(Dimensions.defaultButtonHeight),
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        Text(
            text = label,
            style = textStyle
        )
    }
}
