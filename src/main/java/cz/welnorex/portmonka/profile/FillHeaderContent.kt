/*
 * Draws a collapsible header: an icon, an upper-cased title and an expand/collapse indicator in
 * one row, followed by content that animates in and out. The shared MutableState expanded drives
 * both the indicator and the AnimatedVisibility. Because of this, one write to expanded.value
 * recomposes both together. Nothing here writes expanded, so toggling has to happen in the caller,
 * for example from a click on an enclosing element.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import java.util.Locale
import app.barcode.util.ExpansionIcons
import theme.AppTheme
import theme.Dimensions

@Composable
fun ColumnScope.FillHeaderContent(expanded: MutableState<Boolean>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimensions.normal100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks this icon as decorative, so accessibility services
            // skip it and rely on the title text.
            Icon(
                imageVector = ImageVector.vectorResource(2131165442),
                contentDescription = null,
                modifier = Modifier.size(Dimensions.iconSize),
                tint = AppTheme.colors.actionColors.primary
            )
            // Upper-casing with Locale.ROOT gives the same letters on every device locale,
            // avoiding locale-specific case rules such as Turkish dotted i.
            Text(
                text = stringResource(2131952234).uppercase(Locale.ROOT),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.actionColors.primary,
                style = AppTheme.typography.headline.box
            )
            // Reading expanded.value here subscribes this icon to the state, so it swaps as soon
            // as the header expands or collapses.
            Icon(
                imageVector = ExpansionIcons.getHeaderIcon(expanded.value),
                contentDescription = null,
                tint = AppTheme.colors.textColors.plain
            )
        }
        // The spacer stays when collapsed, so the header always keeps a small100 gap below its
        // row.
        Spacer(Modifier.size(Dimensions.small100))
        // AnimatedVisibility adds and removes the shared content lambda with enter and exit
        // animations instead of switching it instantly.
        AnimatedVisibility(
            visible = expanded.value,
            content = ProfileScreenSingletons.profileScreenTextLambda
        )
    }
}
