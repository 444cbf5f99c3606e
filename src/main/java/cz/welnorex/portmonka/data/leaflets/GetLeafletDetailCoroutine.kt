/*
 * Refreshes one leaflet's pages from the network, then returns the leaflet as read from local
 * storage. The request carries the locally stored content hash for this campaign and leaflet. New
 * pages are saved only when the call succeeds with a value, so otherwise the stored copy is
 * returned unchanged.
 */
package cz.welnorex.portmonka.data.leaflets

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.withContext

internal suspend fun LeafletsRepositoryImpl.getLeafletDetailCoroutine(
    leafletId: Long,
    leafletCampaignId: Long
): Leaflet? {
    // The campaign id and leaflet id together identify the leaflet, both remotely and in the
    // content-hash lookup.
    val response = safeApiCall(dispatcher) {
        leafletApi().getLeafletDetail(
            countryCode = getSelectedCountryCode(),
            campaignId = leafletCampaignId,
            leafletId = leafletId,
            contentHash = localSource().getLeafletContentHash(
                campaignId = leafletCampaignId,
                leafletId = leafletId
            )
        )
    }

    if (response.isSuccess()) {
        val success = response as ApiResult.Success
        if (success.hasValue()) {
            saveLeafletPages(
                pages = success.value.pages,
                leafletId = leafletId,
                campaignId = leafletCampaignId,
                contentHash = success.getContentHash(),
                countryId = getCountryId(),
            )
        }
    }

    // A local read that throws is printed and mapped to null.
    return withContext(dispatcher) {
        try {
            localSource().getLeafletDetailOrNull(leafletCampaignId, leafletId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
