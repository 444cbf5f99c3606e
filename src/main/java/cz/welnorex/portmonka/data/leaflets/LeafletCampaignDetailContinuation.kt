/*
 * Refreshes one leaflet campaign from the backend, then returns its stored detail. The request
 * carries the campaign's stored content hash. The leaflets and hash of a successful response are
 * saved with campaignVersion(). The detail is then read on databaseDispatcher, where an exception
 * is printed and turned into null.
 */
package cz.welnorex.portmonka.data.leaflets

import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.withContext

internal suspend fun LeafletRepository.leafletCampaignDetailContinuation(leafletCampaignId: Long): LeafletCampaignDetailDbModel? {
    val response =
        safeApiCall(databaseDispatcher) {
            leafletApi().getLeaflets(accessToken(), leafletCampaignId, dao().getContentHash(leafletCampaignId))
        }
    if (response.isSuccess()) {
        // A successful response with no value saves nothing, so the stored leaflets stay as they
        // were.
        if (response.hasValue()) {
            val items = response.getValue().leaflets
            val hash = response.getContentHash()
            saveLeaflets(
                leafletCampaignId,
                items,
                hash,
                campaignVersion()
            )
        }
    }
    // The stored campaign is returned whether or not the request succeeded
    return getLeafletCampaignDetailOrNull(
        leafletCampaignId
    )
}

internal suspend fun LeafletRepository.getLeafletCampaignDetailOrNull(campaignId: Long): LeafletCampaignDetailDbModel? =
    withContext(databaseDispatcher) {
        try {
            dao().findCampaignDetail(campaignId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
