/*
 * Logs an analytics event whenever the pass pager selects a page, choosing the event name by the
 * Page whose position matches.
 */
package cz.welnorex.portmonka.passes.ui.fragment

import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEvent
import cz.welnorex.portmonka.passes.model.enums.Page

class PassesPageChangeCallback(
    private val fragment: PassesFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // A position that matches none of the five listed pages yields null, so nothing is logged
        // for it.
        val eventId: String? = when (position) {
            Page.ALL.position -> "pk_pass_filter_all"
            Page.BUSINESS_CARDS.position -> "pk_pass_filter_cards"
            Page.ENTRANCES.position -> "pk_pass_filter_entrance_tickets"
            Page.FLIGHTS.position -> "pk_pass_filter_flight_tickets"
            Page.TICKETS.position -> "pk_pass_filter_ground_transport_tickets"
            else -> null
        }

        eventId?.let {
            fragment.logAnalytics(AnalyticsEvent(it))
        }
    }
}
