package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Wrapper for a single Promotion, which has no default and cannot be null.
 */
@s(generateAdapter = true)
data class PromotionResponse(
    @p(name = "promotion")
    val promotion : Promotion
)
