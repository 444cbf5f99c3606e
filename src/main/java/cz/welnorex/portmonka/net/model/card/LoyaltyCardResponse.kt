package cz.welnorex.portmonka.net.model.card

import y3.p
import y3.s

/**
 * The card is non-null with no default, so one must always be given.
 */
@s(generateAdapter = true)
data class LoyaltyCardResponse(
        @p(name = "loyalty_card") val loyaltyCard: LoyaltyCard
)
