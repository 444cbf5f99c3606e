/*
 * Draws a bottom bar tab icon from the tab's unselected vector resource, with no content
 * description.
 */
package cz.welnorex.portmonka

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
fun PortmonkaBottomBarIconContent(destination: MainTab) {
    Icon(
        imageVector = ImageVector.vectorResource(destination.unselectedIcon),
        contentDescription = null,
    )
}
