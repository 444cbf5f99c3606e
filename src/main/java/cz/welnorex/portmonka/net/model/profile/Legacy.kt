/*
 * Holds an optional id and sync time; both are nullable, so a JSON null in either field is
 * accepted.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Legacy(
    @Json(name = "id") val id: String?,
    @Json(name = "synced_at") val syncedAt: ZonedDateTime?
)
