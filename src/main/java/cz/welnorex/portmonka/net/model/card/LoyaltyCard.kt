package cz.welnorex.portmonka.net.model.card

import java.util.UUID

import p4.HeaderSectionUpdater

import y3.p
import y3.s

import y8.r

/**
 * uuid, createdAt, updatedAt, iconColor and iconCode have no defaults, so every construction must
 * pass them, even when the icon fields are null.
 */
@s(generateAdapter = true)
data class LoyaltyCard(
        @p(name = "id") override val id: Long = 0,
        @p(name = "uuid") val uuid: UUID,
        @p(name = "name") val name: String = "",
        @p(name = "description") val description: String = "",
        @p(name = "number") val number: String = "",
        @p(name = "code") val code: String = "",
        @p(name = "code_type") val codeType: String = "",
        @p(name = "name_enabled") val nameEnabled: Boolean = true,
        @p(name = "logo_front") val logoFront: String = "",
        @p(name = "logo_back") val logoBack: String = "",
        @p(name = "logo_cover") val logoCover: String = "",
        @p(name = "counter") val counter: Int = 0,
        @p(name = "created_at") val createdAt: r,
        @p(name = "updated_at") val updatedAt: r,
        @p(name = "loyalty_program_id") val loyaltyProgramId: Long? = null,
        @p(name = "color") val color: String? = null,
        @p(name = "icon_color") val iconColor: String?,
        @p(name = "icon_code") val iconCode: String?
): HeaderSectionUpdater {
        /**
         * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
         * a copy starts again at 0.
         */
        var usedCount: Int = 0
}
