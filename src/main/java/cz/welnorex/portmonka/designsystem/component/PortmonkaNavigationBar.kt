/*
 * Builds the app's bottom navigation bar and its items on top of Material 3, taking every color
 * from AppTheme. The item wrapper swaps between two icon slots by selection state and then hands
 * everything to Material's NavigationBarItem with fixed theme colors and an invisible selection
 * indicator. Callers place these items inside the content lambda of PortmonkaNavigationBar, whose
 * RowScope receiver the item function needs.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun RowScope.NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    selectedIcon: @Composable () -> Unit,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)?,
    alwaysShowLabel: Boolean = true
) {
    // Only one slot is forwarded, so the icon itself changes with selection: selected = true
    // passes selectedIcon, false passes icon.
    val iconOrSelectedIcon = if (selected) selectedIcon else icon
    // This call resolves to the Material 3 item rather than recursing, because the wrapper has no
    // colors parameter.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = iconOrSelectedIcon,
        modifier = modifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = AppTheme.colors.actionColors.primary,
            unselectedIconColor = AppTheme.colors.textColors.plain,
            selectedTextColor = AppTheme.colors.actionColors.primary,
            unselectedTextColor = AppTheme.colors.textColors.plain,
            indicatorColor = Color.Transparent
        )
    )
}

@Composable
fun PortmonkaNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    NavigationBar(
        modifier = modifier,
        containerColor = AppTheme.colors.uiColors.primaryContainer,
        contentColor = AppTheme.colors.textColors.plain,
        tonalElevation = 0.dp,
        content = content
    )
}
