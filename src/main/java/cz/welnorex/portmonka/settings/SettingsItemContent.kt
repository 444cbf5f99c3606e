/*
 * Holds the parts of one settings row and, when invoked, lays them out horizontally: the tinted
 * icon, the label stretched over the free width, and the caller-supplied action at the trailing
 * end.
 */
package cz.welnorex.portmonka.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import theme.AppTheme
import theme.Dimensions

/**
 * Card content of a settings item: an icon, a label and a trailing action layout.
 */
class SettingsItemContent(
    val iconRes:     Int,
    val iconTint:    Color,
    @StringRes val textRes: Int,
    val actionLayout: @Composable RowScope.() -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope)
    {
        // Padding is horizontal only, and the minimum height keeps short rows at single-line item
        // height while letting taller content grow the row.
        Row(
            modifier              = Modifier
                .padding(horizontal = Dimensions.normal100, vertical = 0.dp)
                .heightIn(min = Dimensions.singleLineItemHeight),
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimensions.small150)
        ) {
            // A null content description leaves the icon unannounced by accessibility services, so
            // the label carries the meaning.
            Icon(imageVector = ImageVector.vectorResource(iconRes),
                 contentDescription = null,
                 tint               = iconTint)

            // Weight 1 gives the label all width left after the icon and action, pushing the
            // action to the end edge.
            Text(text     = stringResource(textRes),
                 modifier = Modifier.weight(1f),
                 color    = AppTheme.colors.textColors.headline,
                 style    = AppTheme.typography.paragraph.standard)

            actionLayout()
        }
    }
}
