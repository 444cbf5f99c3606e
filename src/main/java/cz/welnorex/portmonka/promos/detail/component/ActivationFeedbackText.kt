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
import app.core.AppUtils
import app.ui.TabConfigurator
import app.util.GeneralHelpers
import theme.AppTheme as ThemeKt

@Composable
fun ActivationFeedbackText(
    activationState: ActivationState,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same string is used for both display and hit-testing, so click offsets match what is
    // drawn.
    val annotatedText = getFeedbackAnnotatedString(activationState)

    ClickableText(
        text = annotatedText,
        modifier = modifier.fillMaxWidth(),
        style = AppUtils.getThemeTextStyle().copy(
            textAlign = TextAlign.Center
        ),
        onClick = LinkClickListener(
            annotatedText,
            onLinkClicked,
            stringResource(activationState.feedbackLingTextRes)
        )
    )
}

@Composable
private fun getFeedbackAnnotatedString(activationState: ActivationState): AnnotatedString =
    buildAnnotatedString {
        val blackSpanStyle = SpanStyle(
            color = GeneralHelpers.readColorLong(ThemeKt)
        )
        val orangeSpanStyle = SpanStyle(
            color = TabConfigurator.getThemeColor()
        )

        // The orange feedback text comes first and has no annotation, so clicks on it fall outside
        // the link range.
        withStyle(orangeSpanStyle) {
            append(stringResource(activationState.feedbackTextRes))
        }

        // The clickable part is tagged so the click handler can find it
        pushStringAnnotation(tag = "Link", annotation = "link")
        withStyle(blackSpanStyle) {
            append(stringResource(activationState.feedbackLingTextRes))
        }
        // Ends the annotation so it covers only the link text's characters.
        pop()
    }
