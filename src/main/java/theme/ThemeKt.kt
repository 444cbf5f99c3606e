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
