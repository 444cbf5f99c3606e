/*
 * Response wrapper that holds the passes under the JSON key data and defaults to an empty list.
 */
package cz.welnorex.portmonka.passes.model.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PkPassListResponse(
  @param:Json(name = "data") val data: List<PkPass> = emptyList(),
)
