/*
 * Response body whose only key, the optional scheduled_task, maps to a ScheduledTask.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullAnonymousResponse(
    @Json(name = "scheduled_task") val scheduledTask: ScheduledTask? = null
)
