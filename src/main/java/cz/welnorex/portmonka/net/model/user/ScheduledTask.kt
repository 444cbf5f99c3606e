/*
 * Holds one scheduled task as read from JSON: an identifier, a result object and timestamps kept
 * as raw strings, every property nullable and defaulting to null.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledTask(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "result") val result: Result? = null,
    @Json(name = "dispatch_at") val dispatchAt: String? = null,
    @Json(name = "dispatched_at") val dispatchedAt: String? = null,
    @Json(name = "resolved_at") val resolvedAt: String? = null,
    @Json(name = "failed_at") val failedAt: String? = null,
    @Json(name = "created_at") val createdAt: String? = null
)
