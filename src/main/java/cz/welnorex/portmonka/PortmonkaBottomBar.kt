/*
 * Draws one navigation bar item for each given tab and marks a tab selected when its id appears in
 * the current destination's hierarchy. Clicks are reported through onNavigateToDestination, and
 * the bar does no navigation itself.
 */
package cz.welnorex.portmonka

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import cz.welnorex.portmonka.designsystem.component.NavigationBarItem
import cz.welnorex.portmonka.designsystem.component.PortmonkaNavigationBar
import theme.AppTheme

@Composable
fun PortmonkaBottomBar(
    destinations: List<MainTab>,
    currentDestination: NavDestination?,
    onNavigateToDestination: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaNavigationBar(
        modifier = modifier
    ) {
        destinations.forEach { destination ->
            val selected = currentDestination?.hierarchy?.any { it.id == destination.id } == true
            NavigationBarItem(
                selected = selected,
                onClick = { onNavigateToDestination(destination) },
                icon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = destination.unselectedIcon),
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = stringResource(id = destination.titleTextId),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.button.bottomBarLabel
                    )
                },
                selectedIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = destination.selectedIcon),
                        contentDescription = null)
                }
            )
        }
    }
}
