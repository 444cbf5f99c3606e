/*
 * Draws one full-width row inside a column, holding a cards icon, a themed label and the card
 * number. The label takes the leftover width through its weight, which pushes the number to the
 * right end at its natural width.
 */
package cz.welnorex.portmonka.cards.detail.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.TabConfigurator
import theme.ThemeColors
import app.util.readColorLong
import cz.welnorex.portmonka.R
import theme.AppTheme
import theme.Dimensions
import theme.getTypography
import theme.getColors

class CardNumberContent(
  private val cardNumber: String
) {

  @Composable
  operator fun ColumnScope.invoke() {
    Row(
      modifier = Modifier.fillMaxWidth()
        .padding(Dimensions.small100),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon is decorative and has no content description, and it is tinted with a colour read
      // from AppTheme.
      Icon(
        painter = painterResource(id = R.drawable.ic_cards),
        contentDescription = null,
        tint = AppTheme.readColorLong()
      )
      // Using weight(1f) after fillMaxWidth makes the label fill whatever row space remains once
      // the icon and the number have been measured.
      Text(
        text = stringResource(id = R.string.card_detail_cisloKarty),
        style = getTypography().paragraph.standard,
        color = TabConfigurator.getThemeColor(),
        modifier = Modifier.fillMaxWidth()
          .weight(1f)
          .padding(start = Dimensions.small100),
      )
      // The number has no weight, so it is measured before the label and takes its space first,
      // which means a long number shrinks the label.
      Text(
        text = cardNumber,
        style = getTypography().paragraph.standard,
        color = getColors().textColors.headline,
      )
    }
  }
}
