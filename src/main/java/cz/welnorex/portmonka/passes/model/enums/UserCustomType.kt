/*
 * Pass categories a user can choose, each with a local id, an optional backend id and an icon.
 * toActionType and toPage map each category one-to-one onto the constants of the same name.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import cz.welnorex.portmonka.passes.R

@Keep
enum class UserCustomType(val localId: Int,
                          val backendId: Int?,
                          @DrawableRes val iconRes: Int) {
    BUSINESS_CARDS(0, 1, R.drawable.ic_selector_pass_business),
    ENTRANCES(1, 2, R.drawable.ic_selector_pass_events),
    FLIGHTS(2, 3, R.drawable.ic_selector_pass_flights),
    TICKETS(3, 4, R.drawable.ic_selector_pass_tickets),
    /**
     * OTHERS is the only constant with a null backendId, so code that reads backendId must handle
     * null.
     */
    OTHERS(4, null, R.drawable.ic_selector_pass_other),
    ;

    /**
     * The when is exhaustive with no else branch, so adding a constant breaks compilation until
     * this mapping and toPage cover it.
     */
    fun toActionType(): ActionType {
        return when (this) {
            BUSINESS_CARDS -> ActionType.BUSINESS_CARDS
            ENTRANCES      -> ActionType.ENTRANCES
            FLIGHTS        -> ActionType.FLIGHTS
            TICKETS        -> ActionType.TICKETS
            OTHERS         -> ActionType.OTHERS
        }
    }

    fun toPage(): Page {
        return when (this) {
            BUSINESS_CARDS -> Page.BUSINESS_CARDS
            ENTRANCES      -> Page.ENTRANCES
            FLIGHTS        -> Page.FLIGHTS
            TICKETS        -> Page.TICKETS
            OTHERS         -> Page.OTHERS
        }
    }

    /**
     * The empty companion object gives UserCustomType.Companion a receiver, so extension functions
     * declared elsewhere can be called as UserCustomType.name.
     */
    companion object
}
