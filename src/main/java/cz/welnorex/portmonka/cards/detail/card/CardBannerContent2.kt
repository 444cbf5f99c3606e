/*
 * Wraps a card banner so that calling invoke inside a column draws it as a column section.
 */
package cz.welnorex.portmonka.cards.detail.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.net.model.banner.CardBanner

class CardBannerContent2(
  private val banner: CardBanner
) {

  @Composable
  operator fun ColumnScope.invoke() {
    BannerContent(banner = banner)
  }
}
