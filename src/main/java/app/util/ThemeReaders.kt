package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppTheme

/**
 * Background colour of surfaces such as sheets, dialogs and cards.
 */
@Composable
fun AppTheme.readSurfaceColor(): Color = colors.uiColors.surface

/**
 * The accent colour (primary action colour) used for tints, links and filled buttons.
 */
@Composable
fun AppTheme.readColorLong(): Color = colors.actionColors.primary

@Composable
fun getThemeColor(): Color = AppTheme.readColorLong()

/**
 * The regular paragraph style of the theme.
 */
@Composable
fun getThemeTextStyle(): TextStyle = AppTheme.typography.paragraph.standard
