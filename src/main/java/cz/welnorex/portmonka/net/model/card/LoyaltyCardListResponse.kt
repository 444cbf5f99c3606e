package cz.welnorex.portmonka.net.model.card

import y3.p
import y3.s

/**
 * cards defaults to an empty list, so it is never null.
 */
@s(generateAdapter = true)
data class LoyaltyCardListResponse(
        @p(name = "data") val cards: List<LoyaltyCard> = emptyList()
)
