@file:JvmName("ThemeKt")

package theme

import androidx.compose.runtime.Composable

/**
 * Gives access to the theme values provided through composition locals.
 */
object CurrentTheme {
    /**
     * Readable only from composable code; returns the value provided nearest above the caller.
     */
    val colors: ThemeColors
        @Composable
        get() = AppTheme.localColors.current

    val typography: Typography
        @Composable
        get() = AppTheme.localTypography.current
}

/**
 * The colors of the nearest PortmonkaTheme; same as AppTheme.colors.
 */
@Composable
fun getColors(): ThemeColors = AppTheme.localColors.current

@Composable
fun getTypography(): Typography = AppTheme.localTypography.current
