/*
 * Renders one menu row from a MenuEntry: an icon and a label picked by the entry's kind, then a
 * chevron at the end edge. The entry's position decides whether a divider is drawn above the row,
 * so consecutive entries read as one group with lines only between rows. Like the header content,
 * it is a Composable invoke extension on ColumnScope and must be called inside a parent Column. No
 * click handling is attached here.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import menuitems.MenuEntry
import menuitems.MenuKind
import shape.ShapeAppearance as MenuPosition
import theme.Dimensions
import theme.AppTheme as Theme
import app.util.getThemeColor
import app.util.getThemeTextStyle

/**
 * The entry is only read during composition, to choose the divider, icon and label.
 */
class ClickableItemContent(val item: MenuEntry) {
    @Composable
    operator fun ColumnScope.invoke() {

        // divider
        if (item.position == MenuPosition.MIDDLE || item.position == MenuPosition.BOTTOM) {
            // Only MIDDLE and BOTTOM entries get a line above them, so the first row of a group
            // starts without one and each later row is separated from the row before it. Any other
            // position draws no divider.
            PortmonkaHorizontalDivider()
        }

        // Padding of normal100 goes around the whole row, and the icon, label and chevron are
        // centered vertically against each other.
        Row(
            modifier = Modifier
                .padding(Dimensions.normal100),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // menu item icon
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = when (item.kind) {
                        // This when is used as an expression with no else branch, so it has to
                        // name every MenuKind value. A new kind will not compile until it gets an
                        // icon here and a label in the mapping below.
                        MenuKind.TICKETS -> R.drawable.ic_ticket
                        MenuKind.FAQ -> R.drawable.ic_info
                        MenuKind.CONTACT -> R.drawable.ic_buddy
                        MenuKind.SETTINGS -> R.drawable.ic_settings
                        MenuKind.LOGOUT -> R.drawable.ic_logout
                        MenuKind.LOGIN -> R.drawable.ic_logout
                    }
                ),
                contentDescription = null,
                tint = getThemeColor()
            )

            // Keeps the icon apart from the label by the same small150 gap the header uses.
            Spacer(modifier = Modifier.size(Dimensions.small150))

            // menu item text
            Text(
                text = stringResource(
                    id = when (item.kind) {
                        // The label Text carries weight(1f), so it takes all the width the two
                        // icons leave free. That pushes the chevron to the row's end edge whatever
                        // the label's length.
                        MenuKind.TICKETS -> R.string.menu_item_tickets_list
                        MenuKind.FAQ -> R.string.menu_item_faq
                        MenuKind.CONTACT -> R.string.menu_item_contact
                        MenuKind.SETTINGS -> R.string.menu_item_settings
                        MenuKind.LOGOUT -> R.string.menu_item_logout
                        MenuKind.LOGIN -> R.string.menu_item_login
                    }
                ),
                modifier = Modifier.weight(1f),
                color = Theme.colors.textColors.headline,
                style = getThemeTextStyle()
            )

            // chevron
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron),
                contentDescription = null,
                tint = getThemeColor()
            )

        }

    }

}
