package cz.welnorex.portmonka.cards.content.base

/**
 * A user-selectable card colour option.
 *
 * @param cardColor Colour string for the card.
 * @param iconColor Colour string for the icon on the card.
 */
data class CustomCardColor(
    val cardColor: String,
    val iconColor: String,
)
