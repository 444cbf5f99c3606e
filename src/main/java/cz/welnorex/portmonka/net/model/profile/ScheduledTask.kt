/*
 * Resolution and failure times kept as raw strings, both defaulting to null when the JSON omits
 * them.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledTask(
    @Json(name = "resolved_at") val resolvedAt: String? = null,
    @Json(name = "failed_at") val failedAt: String? = null
)
