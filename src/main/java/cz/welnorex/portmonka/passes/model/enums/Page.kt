/*
 * Tabs of the passes screen, each with its tab position, title string and selector icon. Each tab
 * except ALL maps to the UserCustomType of the same name. UserCustomType.toPage maps back, so for
 * those five tabs the two conversions undo each other.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import cz.welnorex.portmonka.passes.R

@Keep
enum class Page(val position: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    ALL(0, R.string.tab_all, R.drawable.ic_selector_pass_all),
    BUSINESS_CARDS(1, R.string.tab_business_cards, R.drawable.ic_selector_pass_business),
    ENTRANCES(2, R.string.tab_entrances, R.drawable.ic_selector_pass_events),
    FLIGHTS(3, R.string.tab_flights, R.drawable.ic_selector_pass_flights),
    TICKETS(4, R.string.tab_tickets, R.drawable.ic_selector_pass_tickets),
    OTHERS(5, R.string.tab_others, R.drawable.ic_selector_pass_other),
    ;

    /**
     * The when has no else branch, so a new constant fails to compile until it is mapped here.
     */
    fun toUserCustomType(): UserCustomType {
        return when (this) {
            BUSINESS_CARDS -> UserCustomType.BUSINESS_CARDS
            ENTRANCES      -> UserCustomType.ENTRANCES
            FLIGHTS        -> UserCustomType.FLIGHTS
            TICKETS        -> UserCustomType.TICKETS
            OTHERS         -> UserCustomType.OTHERS
            // ALL groups every category, so it has no single custom type. Callers must handle ALL
            // before they convert.
            ALL            -> throw IllegalStateException("Page ALL cannot be converted to UserCustomType.")
        }
    }
}
