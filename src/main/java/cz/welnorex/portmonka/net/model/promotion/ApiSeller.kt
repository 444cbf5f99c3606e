package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Api presents a seller from the API back-end side.
 */
@JsonClass(generateAdapter = true)
data class ApiSeller(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "logo") val logo: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime?,
    @Json(name = "created_at") val createdAt: ZonedDateTime?,
    @Json(name = "enabled_at") val enabledAt: ZonedDateTime?
)
