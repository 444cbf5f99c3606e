package cz.welnorex.portmonka.net.model.card

import y3.Json
import y3.JsonClass

/**
 * Programs sit under "data"; if the key is absent, the list is empty.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyProgramsResponse(
    @Json(name = "data") val programs: List<LoyaltyProgram> = emptyList()
)
