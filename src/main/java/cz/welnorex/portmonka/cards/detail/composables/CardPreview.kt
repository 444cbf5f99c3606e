package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.barcode.util.parseColor
import cz.welnorex.portmonka.cards.main.SellerCard
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import customization.CustomCardDefaults

/**
 * The face of a card: a custom card shows its icon (and its name when the label is on) in its icon
 * colour, a program card the seller's logo; both on the card's colour.
 */
@Composable
fun CardPreview(
    card: LoyaltyCardProgramPair,
    modifier: Modifier = Modifier,
) {
    val icon = CustomCardDefaults.iconRes(card.loyaltyCard.iconCode)
    val logo = card.resolveLogo()
    SellerCard(
        logo = icon ?: logo,
        backgroundColor = card.resolveColor().parseColor(),
        modifier = modifier,
        border = card.loyaltyCard.iconColor.parseColor(),
        text = card.loyaltyCard.name.takeIf { icon != null && card.loyaltyCard.nameEnabled || icon == null && logo == null },
    )
}
