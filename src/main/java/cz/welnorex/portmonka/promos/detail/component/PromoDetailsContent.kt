/*
 * Emits the promo title and description as two stacked texts with a small spacer between them, for
 * use inside a column. An instance holds both strings, and invoke needs a ColumnScope, which
 * PromoDetails supplies from its card's content receiver.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import app.util.getThemeTextStyle
import theme.Dimensions
import theme.AppTheme

class PromoDetailsContent(
    private val title: String,
    private val description: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.headline.screen,
            color = AppTheme.colors.textColors.headline
        )

        Spacer(modifier = Modifier.size(Dimensions.small150))

        // The description is parsed as HTML into styled text, so markup such as bold tags renders
        // as styling and is not shown as raw tags.
        Text(
            text = AnnotatedString.fromHtml(description),
            style = getThemeTextStyle(),
            color = AppTheme.colors.textColors.plain
        )
    }
}
