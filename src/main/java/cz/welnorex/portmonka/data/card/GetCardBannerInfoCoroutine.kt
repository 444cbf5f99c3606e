/*
 * Requests the banner for a card type, with an optional loyalty program, for the current country
 * code. It returns cardBanner when the call succeeds and null for any other ApiResult.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall

suspend fun CardRepositoryImpl.getCardBannerInfoCoroutine(type: String, loyaltyProgramId: Long?) = when (val response = safeApiCall(databaseDispatcher) {
	cardApi.getBanner(
		fetchCountryCode(),
		type,
		loyaltyProgramId
	)
}) {
	is ApiResult.Success -> response.getValue().cardBanner
	else -> null
}
