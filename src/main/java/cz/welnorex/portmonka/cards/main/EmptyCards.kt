/*
 * Shows the screen for when no cards are saved: a decorative picture, an explanatory text, a
 * button for adding a card, and a two-line prompt that opens email when tapped. Both actions go
 * back to the caller through the two callbacks, so the composable keeps no state of its own and
 * only reads theme colors, text styles and string resources.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.util.getThemeColor
import app.util.getThemeTextStyle
import app.ui.TabConfigurator
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import theme.Dimensions
import theme.getColors
import theme.getTypography

/**
 * The same string serves as both the tag and the annotation value, marking the email prompt's
 * range inside the annotated text.
 */
private const val ANNOTATED_STRING_TAG = "CARDS"

@Composable
fun EmptyCards(
    onAddCardClicked: () -> Unit,
    onOpenEmailClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(Dimensions.normal100)
            .fillMaxSize(),
    ) {
        // A null content description marks the picture as decorative, so accessibility services
        // skip it.
        Image(
            imageVector = ImageVector.vectorResource(
                R.drawable.ic_theme_fl_card_best_price,
            ),
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.cards_main_empty_text),
            color = getColors().textColors.plain,
            textAlign = TextAlign.Center,
            style = getThemeTextStyle(),
        )
        // The button only forwards the click; what adding a card means is up to the caller's
        // callback.
        PortmonkaButton(
            onAddCardClicked,
            stringResource(R.string.add_card),
            modifier =
                Modifier
                    .wrapContentWidth()
                    .height(Dimensions.smallButtonHeight),
            shape = RoundedCornerShape(Dimensions.cornerSizeCircle),
            colors = PortmonkaButtonDefaults.actionColors(),
            textStyle = getTypography().button.small,
        )
        // Builds a two-line text: the missing-card note in the tab's theme color, then the email
        // prompt underlined like a link.
        val text = buildAnnotatedString {
            val badgeTextColorStyle = SpanStyle(
                color = getThemeColor(),
                textDecoration = TextDecoration.Underline,
            )
            val cardMissing = SpanStyle(
                color = TabConfigurator.getThemeColor())
            withStyle(style = cardMissing) {
                append(stringResource(R.string.cards_main_empty_card_is_missing))
                // The line break keeps the email prompt on its own line below the note.
                append("\n")
            }
            val myClickableTextTag = ANNOTATED_STRING_TAG
            // The annotation starts here and covers only the email prompt, up to the pop below.
            pushStringAnnotation(tag = myClickableTextTag, annotation = myClickableTextTag)
            withStyle(style = badgeTextColorStyle) {
                append(stringResource(R.string.cards_main_email_me))
            }
            // pop closes the annotation pushed above; each push in the builder needs a matching
            // pop.
            pop()
        }
        // The click modifier covers the whole text, so a tap on either line calls
        // onOpenEmailClicked.
        Text(
            text = text,
            modifier = Modifier.padding(top = Dimensions.normal100)
                .clickable(onClick = onOpenEmailClicked),
            style = getTypography().paragraph.standard.copy(textAlign = TextAlign.Center),
        )
    }
}
