package infocards

import cz.welnorex.portmonka.vratnepenize.info.InfoCard

/**
 * An info card of the cash-back steps; only a selected card reacts to a tap.
 */
data class InfoCardItem(val card: InfoCard, val selected: Boolean)
