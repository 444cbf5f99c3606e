/*
 * Draws a single tab's title from its string resource on one line, cutting it with an ellipsis
 * when it is too long. The selected tab gets the theme's light text colour and the others get
 * plain text, so the label stays readable on the highlighted background.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.welnorex.portmonka.cards.detail.TabContent
import theme.AppTheme

internal class TabLabelContent(
    private val tabItem: TabContent,
    private val isSelected: Boolean
) {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(tabItem.titleRes),
            style = AppTheme.typography.button.small,
            color = if (isSelected) AppTheme.colors.textColors.light else AppTheme.colors.textColors.plain,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
