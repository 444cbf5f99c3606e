/*
 * Holds the fields of a shared link's data as decoded by Moshi. Each @Json name gives the exact
 * key, including keys that start with $, + or ~. Every property is nullable, so a missing key
 * gives null.
 */
package cz.welnorex.portmonka.data.card

import com.squareup.moshi.Json

/**
 * Card fields (code, codeType, number, name, loyaltyProgramId, loyaltyCard_id, promo_id) sit next
 * to link metadata. The key $og_title fills the property title, and the key type decodes into a
 * LoyaltyCardType, not a raw string.
 */
data class BranchShareData(
	@Json(name = "\$android_deepview")
	val androidDeepview: String?,
	@Json(name = "\$canonical_identifier")
	val canonicalIdentifier: String?,
	@Json(name = "+click_timestamp")
	val clickTimestamp: Int?,
	@Json(name = "+clicked_branch_link")
	val clickedBranchLink: Boolean?,
	@Json(name = "code")
	val code: String?,
	@Json(name = "codeType")
	val codeType: String?,
	@Json(name = "~creation_source")
	val creationSource: Int?,
	
	@Json(name = "description")
	val description: String?,
	@Json(name = "~feature")
	val feature: String?,
	@Json(name = "~id")
	val id: Long?,
	@Json(name = "\$identity_id")
	val identityId: Long?,
	@Json(name = "\$ios_deepview")
	val iosDeepview: String?,
	@Json(name = "+is_first_session")
	val isFirstSession: Boolean?,
	@Json(name = "loyaltyCard_id")
	val loyaltyCardId: String?,
	@Json(name = "loyaltyProgramId")
	val loyaltyProgramId: String?,
	@Json(name = "+match_guaranteed")
	val matchGuaranteed: Boolean?,
	@Json(name = "name")
	val name: String?,
	@Json(name = "number")
	val number: String?,
	@Json(name = "\$og_description")
	val ogDescription: String?,
	@Json(name = "\$og_image_url")
	val ogImageUrl: String?,
	@Json(name = "\$og_title")
	val title: String?,
	@Json(name = "\$one_time_use")
	val oneTimeUse: Boolean?,
	@Json(name = "~referring_link")
	val referringLink: String?,
	@Json(name = "source")
	val source: String?,
	@Json(name = "\$uri_redirect_mode")
	val uriRedirectMode: String?,
	@Json(name = "promo_id")
	val promoId: String?,
	@Json(name = "type")
	val deepLinkType: LoyaltyCardType?
)
