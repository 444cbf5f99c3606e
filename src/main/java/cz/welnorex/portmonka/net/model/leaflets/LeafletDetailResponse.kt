package cz.welnorex.portmonka.net.model.leaflets

import y3.p
import y3.s

/**
 * Pages come under the data key, and each page also carries its own pageNumber.
 */
@s(generateAdapter = true)
data class LeafletDetailResponse(
    @p(name = "data") val pages: List<LeafletPage>,
)
