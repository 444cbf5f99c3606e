package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Neither count has a default, so both must be given to build one.
 */
@s(generateAdapter = true)
data class PromoCodeStock (
    @p(name = "available")
    val available: Int,
    @p(name = "total")
    val total: Int
)
