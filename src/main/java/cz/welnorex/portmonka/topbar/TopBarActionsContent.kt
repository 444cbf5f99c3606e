/*
 * Renders one TopBarIcon per TopBarAction, in list order. Each action supplies the background
 * color and click callback, and its icon slot shows either a badged icon or a plain icon tinted
 * and sized from the action.
 */
package cz.welnorex.portmonka.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

class TopBarActionsContent(private val topBarActions: List<TopBarAction>) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        for (action in topBarActions) {
            TopBarIcon(
                color = action.backgroundColor,
                onActionClicked = action.onActionClicked,
                icon = {
                    if (action.isInProducts && action.amountOfSelectedSellers > 0) {
                        BadgedIcon(action)
                    } else {
                        Icon(
                            painter = painterResource(action.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(action.iconPadding),
                            tint = action.iconColor,
                        )
                    }
                },
            )
        }
    }
}
