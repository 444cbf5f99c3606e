/*
 * Shows the selected country label in upper case, followed by an icon, with both tinted in the
 * theme's plain text colour.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import theme.AppTheme

class CountrySettingsItem(
    private val selectedCountryLabel: String,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(
            text = selectedCountryLabel.uppercase(),
            color = AppTheme.colors.textColors.plain,
            style = AppTheme.typography.paragraph.standard,
        )
        // The icon has no content description, so accessibility services treat it as decoration.
        Icon(
            imageVector = ImageVector.vectorResource(2131165400),
            contentDescription = null,
            tint = AppTheme.colors.textColors.plain,
        )
    }
}
