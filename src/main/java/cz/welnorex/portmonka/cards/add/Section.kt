/*
 * Names the add-card list sections, each tied to the string resource for its title.
 */
package cz.welnorex.portmonka.cards.add

import androidx.annotation.StringRes
import cz.welnorex.portmonka.R

enum class Section(
    @StringRes val titleId: Int,
) {
    TOP_CARDS(R.string.add_card_section_top_cards),
    CUSTOM_CARD(R.string.add_card_custom_card_title),
    ALL_CARDS(R.string.add_card_section_all_cards),
}
