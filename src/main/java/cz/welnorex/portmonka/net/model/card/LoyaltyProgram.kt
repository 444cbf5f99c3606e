/*
 * Maps one loyalty program record from the JSON API into an immutable value, with Moshi generating
 * its adapter from the @Json key names, and exposes the record's id through Identifiable.
 */
package cz.welnorex.portmonka.net.model.card

import cz.welnorex.portmonka.net.model.promotion.ApiSeller
import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Keys missing from the JSON fall back to the defaults below. createdAt, updatedAt, sellerId and
 * enabled are non-null and have no default, so parsing fails when any of them is absent. The three
 * date fields need a ZonedDateTime adapter registered with the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyProgram(
    @Json(name = "id") override val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "uri_program") val uriProgram: String = "",
    @Json(name = "uri_registration") val uriRegistration: String = "",
    @Json(name = "logo") val logo: String = "",
    @Json(name = "code_type") val codeType: String = "",
    @Json(name = "mp_deep_link") val mpDeepLink: Boolean = false,
    @Json(name = "guaranteed") val guaranteed: Boolean = false,
    @Json(name = "topped") val topped: Boolean = false,
    @Json(name = "top_order") val topOrder: Int? = null,
    @Json(name = "seller") val seller: ApiSeller? = null,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "enabled_at") val enabledAt: ZonedDateTime?,
    @Json(name = "campaign") val campaign: Campaign?,
    @Json(name = "seller_id") val sellerId: Long,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "legal_terms") val legalTerms: String = "",
    @Json(name = "mandatory_code") val isCodeMandatory: Boolean = false,
    @Json(name = "mandatory_number") val isNumberMandatory: Boolean = false
) : Identifiable
