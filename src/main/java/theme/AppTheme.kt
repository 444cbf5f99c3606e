package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: reads are not tracked, so a new value recomposes the whole provided subtree. Reads
 * outside PortmonkaTheme fall back to light colors.
 */
private val LocalColors: ProvidableCompositionLocal<ThemeColors> =
    staticCompositionLocalOf { ColorPalettes.lightColors }

private val LocalTypography: ProvidableCompositionLocal<Typography> =
    staticCompositionLocalOf { AppTypography.typography }

val localColors: ProvidableCompositionLocal<ThemeColors>
    get() = LocalColors

val localTypography: ProvidableCompositionLocal<Typography>
    get() = LocalTypography

@Composable
fun PortmonkaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {

    // Only colors switch with darkTheme; typography stays the same in both modes.
    val colors = if (darkTheme) ColorPalettes.darkColors else ColorPalettes.lightColors

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides AppTypography.typography,
        content = content,
    )
}
