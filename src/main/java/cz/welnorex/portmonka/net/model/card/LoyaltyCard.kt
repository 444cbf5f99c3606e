/*
 * Describes one loyalty card as Moshi reads it from JSON, with each property bound to a snake_case
 * key. Properties that have defaults fall back to them when their key is absent, while uuid,
 * createdAt and updatedAt have none.
 */
package cz.welnorex.portmonka.net.model.card

import java.util.UUID

import common.Identifiable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.ZonedDateTime

/**
 * Moshi generates this adapter at build time. The ZonedDateTime fields need an adapter registered
 * on the Moshi instance, since Moshi has none built in for that type.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyCard(
        @Json(name = "id") override val id: Long = 0,
        @Json(name = "uuid") val uuid: UUID,
        @Json(name = "name") val name: String = "",
        @Json(name = "description") val description: String = "",
        @Json(name = "number") val number: String = "",
        @Json(name = "code") val code: String = "",
        @Json(name = "code_type") val codeType: String = "",
        @Json(name = "name_enabled") val nameEnabled: Boolean = true,
        @Json(name = "logo_front") val logoFront: String = "",
        @Json(name = "logo_back") val logoBack: String = "",
        @Json(name = "logo_cover") val logoCover: String = "",
        @Json(name = "counter") val counter: Int = 0,
        @Json(name = "created_at") val createdAt: ZonedDateTime,
        @Json(name = "updated_at") val updatedAt: ZonedDateTime,
        @Json(name = "loyalty_program_id") val loyaltyProgramId: Long? = null,
        @Json(name = "color") val color: String? = null,
        @Json(name = "icon_color") val iconColor: String?,
        @Json(name = "icon_code") val iconCode: String?
): Identifiable {
        /**
         * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
         * a copied card starts again at 0.
         */
        var usedCount: Int = 0
}
