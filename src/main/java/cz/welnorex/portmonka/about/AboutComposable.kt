/*
 * Builds a vertically scrolling About screen made of a technical-support card, a legislation
 * heading and a card that shows the help-desk text with clickable links. AboutSection wraps its
 * content in a PortmonkaCard with extra padding and hands every argument it gets to
 * AboutSectionContent.
 */
package cz.welnorex.portmonka.about

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import app.util.readColorLong
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.AppTheme
import theme.Dimensions
import app.util.getThemeTextStyle

private const val LOGO_WEIGHT = 0.5f

/**
 * The children are spaced by Dimensions.normal100 and aligned to the start edge. The scroll state
 * is remembered, so the scroll position is kept across recompositions.
 */
@Composable
fun AboutComposable(modifier: Modifier = Modifier) {
    // variables
    val helpDesk = stringResource(R.string.multiple_fuels_logo_info_help_desk)
    // The help-desk string is parsed as HTML, so its links become clickable spans drawn in the
    // colour from AppTheme.readColorLong().
    val htmlText = AnnotatedString.fromHtml(
        htmlString = helpDesk,
        linkStyles = TextLinkStyles(style = SpanStyle(color = AppTheme.readColorLong())),
    )

    // Composable
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normal100),
        horizontalAlignment = Alignment.Start,
    ) {
        // This card gets only its title, description and button resources, so text, actionRes and
        // iconRes stay null.
        AboutSection(
            titleRes = R.string.technical_support_title,
            descriptionRes = R.string.technical_support_description,
            buttonRes = R.string.technical_support_button,
        )

        // This heading stands on its own outside any card and is indented from the start edge by
        // normal100.
        Text(
            modifier = Modifier.padding(start = Dimensions.normal100),
            text = stringResource(R.string.legislation_title),
            color = AppTheme.colors.actionColors.custom,
            style = getThemeTextStyle(),
        )

        // This card gets the styled HTML text plus an action label and an arrow icon. It has no
        // title, description or button resources.
        AboutSection(text = htmlText, actionRes = R.string.open_document, iconRes = R.drawable.icon_arrow_right)
    }
}

@Composable
fun AboutSection(
    modifier: Modifier = Modifier,
    text: AnnotatedString? = null,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int? = null,
    @StringRes buttonRes: Int? = null,
    @StringRes actionRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
) {
    // The padding is added to whatever modifier the caller passes in, so it comes on top of the
    // caller's own settings.
    PortmonkaCard(
        modifier = modifier.padding(Dimensions.small150),
    ) {
        // The arguments are passed by position, in an order different from AboutSection's own
        // parameters. Any reordering must follow AboutSectionContent's parameter list.
        AboutSectionContent(titleRes, descriptionRes, text, buttonRes, actionRes, iconRes)
    }
}
