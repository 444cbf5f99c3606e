/*
 * Draws one card row as a seller card that takes the remaining row width, using the card's logo
 * (empty when missing) and its parsed colour.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.barcode.util.parseColor
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.main.SellerCard
import androidx.compose.ui.platform.LocalInspectionMode

class CardRowContent(
    val card: AddCardListItem.CardItem,
) {

    @Composable
    operator fun RowScope.invoke() {
        // True only in tooling previews, so outside them takeIf below yields a null painter and no
        // placeholder drawable is passed.
        val isPreview = LocalInspectionMode.current
        SellerCard(
            logo = card.card.img.orEmpty(),
            backgroundColor = card.card.color.parseColor(),
            modifier = Modifier.weight(1f),
            // The placeholder is only shown in previews
            painter = painterResource(R.drawable.ic_card_placeholder).takeIf { isPreview },
            iconColor = PaddingValues(2.dp),
        )
    }
}
