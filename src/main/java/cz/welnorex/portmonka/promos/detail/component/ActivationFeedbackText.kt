/*
 * Renders activation feedback as one centered clickable text. A state-dependent message in the
 * theme colour comes first, then link text in the headline colour. A click passes its character
 * offset, the annotated text and the resolved link string to LinkClickListener, together with
 * onLinkClicked.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.util.getThemeColor
import app.util.getThemeTextStyle
import theme.AppTheme as ThemeKt

@Composable
fun ActivationFeedbackText(
    activationState: ActivationState,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val annotatedText = getFeedbackAnnotatedString(activationState)
    // Uses the same resource as the appended link text, so the string handed to the click handler
    // matches what the user sees.
    val link = stringResource(activationState.getFeedbackLingTextRes())

    ClickableText(
        text = annotatedText,
        modifier = modifier.fillMaxWidth(),
        style = getThemeTextStyle().copy(
            textAlign = TextAlign.Center
        ),
        onClick = { LinkClickListener(annotatedText, onLinkClicked, link).invoke(it) }
    )
}

/**
 * Builds the two segments in order: message first, then the tagged link. If the message is 10
 * characters and the link is 5, the "Link" annotation covers offsets 10 to 15.
 */
@Composable
private fun getFeedbackAnnotatedString(activationState: ActivationState): AnnotatedString =
    buildAnnotatedString {
        val blackSpanStyle = SpanStyle(
            color = ThemeKt.colors.textColors.headline
        )
        val orangeSpanStyle = SpanStyle(
            color = getThemeColor()
        )

        withStyle(orangeSpanStyle) {
            append(stringResource(activationState.getFeedbackTextRes()))
        }

        // The clickable part is tagged so the click handler can find it
        pushStringAnnotation(tag = "Link", annotation = "link")
        withStyle(blackSpanStyle) {
            append(stringResource(activationState.getFeedbackLingTextRes()))
        }
        // Closes the annotation so that nothing appended later would be treated as part of the
        // link.
        pop()
    }
