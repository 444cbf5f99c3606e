/*
 * Lists the pass categories offered as actions, each with an icon, a label and an icon color, plus
 * a TRASH action for deletion. toUserCustomType maps each category to the UserCustomType of the
 * same name.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import cz.welnorex.portmonka.passes.R

@Keep
enum class ActionType(@DrawableRes val iconRes: Int, @StringRes val stringRes: Int, @ColorRes val iconColorRes: Int) {
    BUSINESS_CARDS(R.drawable.ic_selector_pass_business, R.string.action_business_card, R.color.primary),
    ENTRANCES(R.drawable.ic_selector_pass_events, R.string.action_entrance, R.color.primary),
    FLIGHTS(R.drawable.ic_selector_pass_flights, R.string.action_flight, R.color.primary),
    TICKETS(R.drawable.ic_selector_pass_tickets, R.string.action_ticket, R.color.primary),
    OTHERS(R.drawable.ic_selector_pass_other, R.string.action_other, R.color.primary),
    /**
     * TRASH is the only entry tinted red; every other entry uses the primary color.
     */
    TRASH(R.drawable.ic_delete, R.string.action_delete, R.color.red);

    /**
     * Kotlin's error() throws IllegalStateException for TRASH, so callers must leave TRASH out
     * before converting.
     */
    fun toUserCustomType(): UserCustomType {
        return when (this) {
            BUSINESS_CARDS -> UserCustomType.BUSINESS_CARDS
            ENTRANCES -> UserCustomType.ENTRANCES
            FLIGHTS -> UserCustomType.FLIGHTS
            TICKETS -> UserCustomType.TICKETS
            OTHERS -> UserCustomType.OTHERS
            TRASH -> error("ActionType TRASH cannot be converted to UserCustomType")
        }
    }
}
