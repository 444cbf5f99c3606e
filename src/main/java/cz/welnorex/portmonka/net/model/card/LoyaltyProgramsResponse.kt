/*
 * Wraps the list of programs that the API returns under its data key.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyProgramsResponse(
    @Json(name = "data") val programs: List<LoyaltyProgram> = emptyList()
)
