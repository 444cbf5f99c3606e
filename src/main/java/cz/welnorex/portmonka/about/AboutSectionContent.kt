/*
 * Renders one About section as a padded column in which each non-null argument adds one element,
 * always in this order: title, paragraph, annotated text, appreciation, version line, logo. The
 * Int arguments are resource ids resolved with stringResource or painterResource. A null argument
 * skips its element entirely rather than showing empty text.
 */
package cz.welnorex.portmonka.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import theme.Dimensions
import theme.AppTheme as ThemeKt
import app.ui.TabConfigurator

@Composable
fun ColumnScope.AboutSectionContent(
    title: Int?,
    paragraph: Int?,
    annotatedString: AnnotatedString?,
    appreciation: Int?,
    appVersion: Int?,
    logo: Int?
) {
    // The padding and the spacing both use Dimensions.small150, so gaps between present items
    // match the outer inset, and skipped items leave no gap.
    Column(
        modifier = Modifier.padding(Dimensions.small150),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title uses the headline color and screen style. Every body text below takes its
        // color from TabConfigurator.getThemeColor().
        if (title != null) {
            Text(
                text = stringResource(title),
                color = ThemeKt.colors.textColors.headline,
                style = ThemeKt.typography.headline.screen
            )
        }
        if (paragraph != null) {
            Text(
                text = stringResource(paragraph),
                color = TabConfigurator.getThemeColor(),
                style = ThemeKt.typography.paragraph.standard
            )
        }
        // The annotated string is shown as given, keeping its spans, instead of being looked up as
        // a resource.
        if (annotatedString != null) {
            Text(
                text = annotatedString,
                color = TabConfigurator.getThemeColor(),
                style = ThemeKt.typography.paragraph.standard
            )
        }
        if (appreciation != null) {
            Text(
                text = stringResource(appreciation),
                color = TabConfigurator.getThemeColor(),
                style = ThemeKt.typography.paragraph.standard
            )
        }
        if (appVersion != null) {
            // The version resource is formatted with the version text as its single format
            // argument, which fills the resource's first placeholder.
            Text(
                text = stringResource(appVersion, "5.0.44"),
                color = TabConfigurator.getThemeColor(),
                style = ThemeKt.typography.paragraph.standard
            )
        }
        if (logo != null) {
            // With a null contentDescription, accessibility services treat the logo as decorative.
            // fillMaxSize(0.5f) limits it to half the available width and height.
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Start)
                    .fillMaxSize(0.5f)
            )
        }
    }
}
