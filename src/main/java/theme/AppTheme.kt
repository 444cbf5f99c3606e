/*
 * Supplies colors and typography to composables through static composition locals, and AppTheme
 * reads them back. Content must sit inside PortmonkaTheme for AppTheme.colors to follow darkTheme;
 * elsewhere the locals fall back to lightColors and AppTypography.typography.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalColors: ProvidableCompositionLocal<ThemeColors> =
    staticCompositionLocalOf { lightColors }

private val LocalTypography: ProvidableCompositionLocal<Typography> =
    staticCompositionLocalOf { AppTypography.typography }

object AppTheme {
    val localColors: ProvidableCompositionLocal<ThemeColors>
        get() = LocalColors

    val localTypography: ProvidableCompositionLocal<Typography>
        get() = LocalTypography

    /**
     * The colors provided by the nearest PortmonkaTheme above the caller.
     */
    val colors: ThemeColors
        @Composable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current
}

@Composable
fun PortmonkaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {

    // Because the locals are static, a change to darkTheme recomposes all content under the
    // provider, not only the readers of colors.
    val colors = if (darkTheme) darkColors else lightColors

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides AppTypography.typography,
        content = content,
    )
}
