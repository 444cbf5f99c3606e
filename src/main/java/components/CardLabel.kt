package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme

/**
 * The name shown on a card face under its icon, on one line; without a colour it takes the
 * theme's text colour for coloured backgrounds.
 */
@Composable
fun CardLabel(text: String, color: Color?) {
    Text(
        text = text,
        color = color ?: AppTheme.colors.textColors.light,
        style = AppTheme.typography.paragraph.condensed,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
