package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Wrapper whose only field is a non-null list of Segment; empty is allowed.
 */
@s(generateAdapter = true)
data class PromoSegmentsResponse(
    @p(name = "data")
    val data : List<Segment>
)
