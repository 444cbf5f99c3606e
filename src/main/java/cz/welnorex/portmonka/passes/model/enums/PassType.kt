/*
 * Describes each supported pass kind by its type string, three size limits, a notification text
 * and the layout used for its list item.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import cz.welnorex.portmonka.passes.R

@Keep
enum class PassType(
    val typeName: String,
    val primarySizeLimit: Int,
    val secondarySizeLimit: Int,
    val auxiliarySizeLimit: Int,
    @StringRes val notificationTextRes: Int,
    @LayoutRes val itemLayoutRes : Int
) {
    GENERIC("generic", 1, 4, 4, R.string.pass_notification_text_generic, R.layout.item_generic),
    EVENT_WITH_BACKGROUND_IMAGE("eventTicket", 1, 4, 4, R.string.pass_notification_text_event, R.layout.item_event_ticket_with_background),
    /**
     * Both event entries share one notification text but use different layouts, and their typeName
     * values differ only by the Strip suffix.
     */
    EVENT_WITH_STRIP("eventTicketStrip", 1, 4, 4, R.string.pass_notification_text_event, R.layout.item_event_ticket_strip),
    COUPON("coupon", 1, 4, 4, R.string.pass_notification_text_coupon, R.layout.item_coupon_store_card),
    /**
     * BOARDING is the only entry with different limits, 2 primary and 5 auxiliary; every other
     * entry uses 1, 4 and 4.
     */
    BOARDING("boardingPass", 2, 4, 5, R.string.pass_notification_text_boarding, R.layout.item_boarding),
    /**
     * COUPON and STORECARD share the same item layout.
     */
    STORECARD("storeCard", 1, 4, 4, R.string.pass_notification_text_storecard, R.layout.item_coupon_store_card)
}
