/*
 * Shows a promo's expiry as a small rounded chip: a clock icon next to localized "valid till"
 * text. The ZonedDateTime is formatted as a date only, with no time of day, and inserted into the
 * pdp_valid_till string. Spacing, corner radius and text styling come from the shared Dimensions
 * and AppTheme values.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.date.AppDateFormat
import theme.Dimensions
import org.threeten.bp.ZonedDateTime
import theme.AppTheme
import app.util.getThemeColor

/**
 * A fixed 12 dp icon size, kept separate from the Dimensions scale.
 */
private val validTillIconSize = 12.dp

@Composable
internal fun ValidTill(validTill: ZonedDateTime, modifier: Modifier = Modifier) {
  // The background is drawn before the padding, so the rounded surface also covers the horizontal
  // padding area.
  Row(
      modifier = modifier
          .background(AppTheme.colors.uiColors.surface, RoundedCornerShape(Dimensions.defaultCornerRadius))
          .padding(horizontal = Dimensions.small50),
      horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // contentDescription is null because the clock is decorative; the text next to it already
    // carries the meaning.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.lp_clock),
        contentDescription = null,
        modifier = Modifier.size(validTillIconSize),
        tint = getThemeColor(),
    )

    // Uses the date-only format, so two expiries on the same day look identical.
    val validTillText = AppDateFormat.PORTMONKA_DATE_ONLY.formatZonedDateTime(validTill)

    // toString() turns the formatter's result into plain text before it fills the placeholder in
    // the pdp_valid_till resource.
    Text(
        text = stringResource(R.string.pdp_valid_till, validTillText.toString()),
        color = AppTheme.colors.textColors.headline,
        style = AppTheme.typography.headline.sub,
    )
  }
}
