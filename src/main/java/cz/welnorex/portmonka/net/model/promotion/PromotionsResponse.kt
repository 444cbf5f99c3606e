package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Wrapper for a non-null list of Promotion; an empty list is valid.
 */
@s(generateAdapter = true)
data class PromotionsResponse(
    @p(name = "data")
    val promotions : List<Promotion>
)
