/*
 * Request body that carries one required push token under the JSON key pushToken.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenRequest(
  @param:Json(name = "pushToken") val pushToken: String,
)
