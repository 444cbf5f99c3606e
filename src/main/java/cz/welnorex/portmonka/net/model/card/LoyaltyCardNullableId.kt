package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Loyalty card in an API response, with an optional id.
 */
@JsonClass(generateAdapter = true)
public data class LoyaltyCardNullableId(
  @Json(name = "id") val id: Long?,
  @Json(name = "uuid") val uuid: UUID,
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String?,
  @Json(name = "number") val number: String = "",
  @Json(name = "code") val code: String = "",
  @Json(name = "code_type") val codeType: String,
  @Json(name = "logo_front") val logoFront: String?,
  @Json(name = "logo_back") val logoBack: String?,
  @Json(name = "logo_cover") val logoCover: String?,
  @Json(name = "counter") val counter: Int?,
  @Json(name = "created_at") val createdAt: ZonedDateTime?,
  @Json(name = "updated_at") val updatedAt: ZonedDateTime?,
  @Json(name = "loyalty_program_id") val loyaltyProgramId: Long? = null,
  @Json(name = "color") val color: String?
)
