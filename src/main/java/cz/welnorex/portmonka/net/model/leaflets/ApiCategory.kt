package cz.welnorex.portmonka.net.model.leaflets

import y3.p
import y3.s

/**
 * As a data class, two categories are equal only when both id and name match.
 */
@s(generateAdapter = true)
data class ApiCategory(
    @p(name = "id") val id: Int,
    @p(name = "name") val name: String,
)
