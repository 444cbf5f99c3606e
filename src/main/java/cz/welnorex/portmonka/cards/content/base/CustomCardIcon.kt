package cz.welnorex.portmonka.cards.content.base

/**
 * A card icon option in the add/edit card flow.
 *
 * @param iconRes Drawable resource ID shown for this icon.
 * @param iconId  Identifier of the icon.
 */
data class CustomCardIcon(
    val iconRes: Int,
    val iconId: Int,
)
