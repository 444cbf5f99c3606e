/*
 * Wraps the list of user promotions found under the JSON key data.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPromotionResponse(
    @Json(name = "data") val userPromotions: List<UserPromotion>
)
