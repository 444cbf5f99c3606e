package cardlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.cards.detail.composables.CardPreview
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair

/**
 * One card of a card grid: a tap opens it, a long press asks for the card's menu (delete).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CardListItem(
    card: LoyaltyCardProgramPair,
    modifier: Modifier,
    onCardClick: (LoyaltyCardProgramPair) -> Unit,
    onCardLongClick: (LoyaltyCardProgramPair) -> Unit = {},
) {
    CardPreview(
        card = card,
        modifier = modifier.combinedClickable(
            onClick = { onCardClick(card) },
            onLongClick = { onCardLongClick(card) },
        ),
    )
}
