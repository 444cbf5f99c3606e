/*
 * Renders one centred paragraph: a string-resource prefix, then each legal term's title as a
 * tappable link in the theme's primary action colour. Tapping a title passes that same term to
 * onTermClick. The list order sets the order of the links.
 */
@file:JvmName("TermsTextKt")

package terms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import cz.welnorex.portmonka.R
import legal.LegalTerm
import theme.AppTheme

/**
 * "By continuing you agree to ..." followed by the titles of the terms; tapping a title hands that
 * term to onTermClick.
 */
@Composable
fun TermsText(terms: List<LegalTerm>, onTermClick: (LegalTerm) -> Unit, modifier: Modifier) {
    val linkStyles = TextLinkStyles(SpanStyle(color = AppTheme.colors.actionColors.primary))
    val text = buildAnnotatedString {
        append(stringResource(R.string.terms_agreement_prefix))
        // Only the second and later titles get a comma before them. Terms A and B give the prefix
        // followed by "A, B", and a single term gets no comma.
        terms.forEachIndexed { index, term ->
            if (index > 0) append(", ")
            withLink(LinkAnnotation.Clickable(term.title, linkStyles) { onTermClick(term) }) {
                append(term.title)
            }
        }
    }
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.textColors.plain,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.paragraph.condensed,
    )
}
