/*
 * Moshi model that unwraps a single promotion delivered under the promotion key.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionResponse(
    @Json(name = "promotion")
    val promotion : Promotion
)
