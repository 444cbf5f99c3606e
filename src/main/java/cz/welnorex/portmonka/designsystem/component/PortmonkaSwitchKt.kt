/*
 * Draws a labelled toggle row with the text on the left and a Material 3 switch on the right, both
 * centred vertically. The switch keeps no state of its own: it shows the caller's checked value
 * and passes each toggle to onCheckedChange, so the caller must update checked for the change to
 * appear.
 */
@file:JvmName("PortmonkaSwitchKt")

package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import app.util.getThemeTextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PortmonkaSwitch(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch leaves, so a long label wraps instead
        // of pushing the switch out of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textColors.headline,
            style = getThemeTextStyle(),
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = PortmonkaSwitchDefaults.colors(),
        )
    }
}
