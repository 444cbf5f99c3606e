/*
 * Draws a leaflet title above a row that holds an alarm icon and the validity range, all placed
 * into the caller's column. One formatter is used for both dates, so the two ends of the range
 * always share the same pattern.
 */
package cz.welnorex.portmonka.leaflets.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.util.getThemeColor
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import cz.welnorex.portmonka.R
import theme.AppTheme
import theme.Dimensions

/**
 * Renders the header content (title + validity text) inside the header card.
 */
@Composable
fun ColumnScope.LeafletDetailHeaderContent(
    title: String, validFrom: ZonedDateTime, dateFormatter: DateTimeFormatter, validTill: ZonedDateTime,
) {
    // The block runs once, straight away, so the title and row are added directly to the enclosing
    // column in that order.
    run {
        // The start padding is the same as the row's below, which lines up the title and icon; top
        // and bottom small150 frame the block.
        Text(
            modifier = Modifier.padding(
                start = Dimensions.normal100,
                top = Dimensions.small150,
                end = Dimensions.normal100,
            ),
            text = title,
            color = AppTheme.colors.textColors.headline,
            style = AppTheme.typography.headline.section,
        )

        Row(
            modifier = Modifier.padding(
                start = Dimensions.normal100, bottom = Dimensions.small150,
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(id = R.drawable.ic_alarm),
                contentDescription = null,
                modifier = Modifier.size(Dimensions.normal100),
                tint = getThemeColor(),
            )

            // The small gap keeps the icon from touching the text.
            Spacer(modifier = Modifier.width(Dimensions.small50))

            // The resource gets two arguments, start date first and end date second, and that
            // order must match the placeholders in the string.
            Text(
                text = stringResource(
                    R.string.leaflet_detail_title_expire,
                    validFrom.format(dateFormatter),
                    validTill.format(dateFormatter),
                ),
                color = AppTheme.colors.textColors.headline,
                style = AppTheme.typography.paragraph.standard,
            )
        }
    }
}
