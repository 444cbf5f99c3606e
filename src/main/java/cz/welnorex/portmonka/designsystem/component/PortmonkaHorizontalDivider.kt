/*
 * Provides a themed horizontal divider that passes the caller's modifier on to Material 3
 * HorizontalDivider.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

@Composable
fun PortmonkaHorizontalDivider(modifier: Modifier = Modifier) {
    // copy(0.1f) sets the alpha to 10% of the plain text colour, keeping the line faint.
    HorizontalDivider(
            modifier = modifier,
            color = AppTheme.colors.textColors.plain.copy(0.1f),
    )
}
