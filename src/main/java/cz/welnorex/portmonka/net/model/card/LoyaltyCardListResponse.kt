/*
 * Holds the cards found under the JSON key data, or an empty list when that key is missing.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCardListResponse(
        @Json(name = "data") val cards: List<LoyaltyCard> = emptyList()
)
