/*
 * Holds tuning values for the promo detail screen, such as a two-second activation delay.
 */
package cz.welnorex.portmonka.promos.detail

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object PromoDetailConstants {
    private const val numOfStores: Int = 3
    val promotionActivationDelay: Duration = 2.toDuration(DurationUnit.SECONDS)
}
