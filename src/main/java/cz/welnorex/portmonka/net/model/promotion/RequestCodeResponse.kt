/*
 * Moshi model that unwraps the user promotion returned under the user_promotion key.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestCodeResponse(
        @Json(name = "user_promotion")
        val userPromotion: UserPromotion
)
