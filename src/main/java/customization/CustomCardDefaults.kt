package customization

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.content.base.CustomCardColor
import cz.welnorex.portmonka.cards.content.base.CustomCardIcon

/**
 * The icons and colour pairs a custom card (one without a loyalty program) can take. The icon id is
 * what the card stores as its icon code; the colours are "#RRGGBB" strings as the backend keeps them.
 */
object CustomCardDefaults {

    private val icons = listOf(
        CustomCardIcon(R.drawable.ic_cards, 1),
        CustomCardIcon(R.drawable.ic_bag, 2),
        CustomCardIcon(R.drawable.ic_basket, 3),
        CustomCardIcon(R.drawable.ic_book, 4),
        CustomCardIcon(R.drawable.ic_computer, 5),
        CustomCardIcon(R.drawable.ic_furniture, 6),
        CustomCardIcon(R.drawable.ic_heart, 7),
        CustomCardIcon(R.drawable.ic_pharmacy, 8),
        CustomCardIcon(R.drawable.ic_star, 9),
        CustomCardIcon(R.drawable.ic_ticket, 10),
    )

    private val colors = listOf(
        CustomCardColor("#EA5B34", "#FFFFFF"),
        CustomCardColor("#3D3C4B", "#FFFFFF"),
        CustomCardColor("#31B218", "#FFFFFF"),
        CustomCardColor("#2F6FD6", "#FFFFFF"),
        CustomCardColor("#FFC107", "#202223"),
        CustomCardColor("#F5F6F7", "#3D3C4B"),
    )

    fun icons(): List<CustomCardIcon> = icons

    fun colors(): List<CustomCardColor> = colors

    /** The colours of a custom card that has none of its own. */
    fun get(): CustomCardColor = colors.first()

    /** The drawable of a stored icon code, or null for a code this app does not know. */
    fun iconRes(iconCode: String?): Int? = icons.firstOrNull { it.iconId.toString() == iconCode }?.iconRes
}
