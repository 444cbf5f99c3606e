/*
 * Renders the card's "about" section: an uppercase section title above the captured description.
 * The description is parsed as HTML into an AnnotatedString, so markup in the stored text becomes
 * styling instead of appearing as literal tags.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import app.core.AppUtils
import app.ui.TabConfigurator
import theme.ThemeColors
import cz.welnorex.portmonka.R
import theme.Dimensions
import theme.AppTheme as ThemeKt
import java.util.Locale

class CardDescriptionLambda(
    private val `$description`: String
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // padding(a, b) applies small150 horizontally and normal100 vertically, and the gap
        // between title and body reuses small150.
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.small150, Dimensions.normal100),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
            horizontalAlignment = Alignment.Start
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device language, so
            // language-specific case rules such as the Turkish dotted i cannot change the title.
            Text(
                stringResource(R.string.cards_detail_info_section_about_card_title).uppercase(Locale.ROOT),
                color = ThemeColors.getThemeColor(),
                style = ThemeKt.typography.title.medium
            )
            Text(
                AnnotatedString.fromHtml(`$description`),
                color = TabConfigurator.getThemeColor(),
                style = AppUtils.getThemeTextStyle()
            )
        }
    }
}
