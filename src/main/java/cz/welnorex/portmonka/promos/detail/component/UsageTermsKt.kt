/*
 * Shows a promo's usage terms in a full-width card with uniform padding. The card holds an
 * uppercase localized header, a small gap, then the terms text. The terms are parsed from HTML
 * into an AnnotatedString, so markup and links are rendered rather than shown as raw tags.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.Dimensions
import theme.AppTheme

@Composable
internal fun UsageTerms(
    terms: String,
    modifier: Modifier = Modifier,
) {
    // The same normal100 padding applies on every side, around both the header and the terms text.
    PortmonkaCard(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(Dimensions.normal100),
    ) {
        // The header is uppercased at runtime, so the string resource can be stored in normal
        // case.
        Text(
            text = stringResource(R.string.pdp_terms_header).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textColors.headline,
            style = AppTheme.typography.headline.sub,
        )
        // A small150 square spacer; inside the card's content it sets the vertical gap between the
        // header and the terms.
        Spacer(modifier = Modifier.size(Dimensions.small150))
        // Terms come as HTML; links are shown blue and underlined
        Text(
            text = AnnotatedString.fromHtml(
                terms,
                linkStyles = TextLinkStyles(
                    style = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline),
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textColors.plain,
            style = AppTheme.typography.paragraph.standard,
        )
    }
}
