/*
 * Carries the fields sent to create a loyalty card; every field defaults to null, so callers fill
 * in only what they have.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi leaves null properties out of the written JSON by default unless serializeNulls is turned
 * on, so unset fields are omitted from the body.
 */
@JsonClass(generateAdapter = true)
data class CreateLoyaltyCardRequest(
    @Json(name = "name") val name: String? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "code_type") val codeType: String? = null,
    @Json(name = "name_enabled") val nameEnabled: Boolean? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "loyalty_program_id") val loyaltyProgramId: Int? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "icon_color") val iconColor: String? = null,
    @Json(name = "icon_code") val iconCode: String? = null
)
