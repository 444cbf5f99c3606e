/*
 * Wraps one card under the JSON key loyalty_card, which has no default.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCardResponse(
        @Json(name = "loyalty_card") val loyaltyCard: LoyaltyCard
)
