/*
 * Holds one user promotion as parsed from JSON. id, promotion_id, updated_at and created_at are
 * required; the rest default to null.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * A promotion the user activated or bought, with its code and order.
 */
@JsonClass(generateAdapter = true)
data class UserPromotion(
    @Json(name = "id") val id: Long,
    @Json(name = "code") val code: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "resolved_at") val resolvedAt: ZonedDateTime? = null,
    @Json(name = "expires_at") val expiresAt: ZonedDateTime? = null,
    @Json(name = "promotion_id") val promotionId: Long,
    @Json(name = "promotion") val promotion: Promotion? = null,
    @Json(name = "order") val order: Order? = null,
    @Json(name = "code_type") private val _codeType: String? = null
) {
    /**
     * Read-only public view of code_type, which the data class keeps private. It returns the
     * stored string unchanged, or null.
     */
    val codeType: String? get() = _codeType
}
