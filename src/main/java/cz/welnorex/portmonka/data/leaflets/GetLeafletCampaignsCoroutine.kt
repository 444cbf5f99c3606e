/*
 * Fetches leaflet campaigns for the selected country and locale, then saves their sellers and
 * campaigns locally. The result is always read back from local storage, so a failed request still
 * returns the campaigns saved earlier.
 */
package cz.welnorex.portmonka.data.leaflets

import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaign
import kotlinx.coroutines.withContext

internal suspend fun LeafletsRepositoryImpl.getLeafletCampaignsCoroutine(): List<LeafletCampaign>? {
    val response = safeApiCall(dispatcher) {
        leafletApi().getLeafletCampaigns(
            countryCode = getSelectedCountryCode(),
            locale = localSource().getLocale(),
        )
    }

    if (response.isSuccess()) {
        val success = response as ApiResult.Success
        if (success.hasValue()) {
            // Campaigns whose seller yields null from fromApi add no seller, but all campaigns
            // still go to updateCampaignsDb.
            val sellers = success.value.campaigns.mapNotNull { SellerDataEntity.fromApi(it.seller) }

            // update sellers
            saveSellers(sellers)

            updateCampaignsDb(success.value.campaigns, success.getContentHash())
        }
    }

    // An exception from the local read is printed and returns null instead of propagating.
    return withContext(dispatcher) {
        try {
            localSource().getCampaigns()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
