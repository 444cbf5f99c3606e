/*
 * Fetches leaflet campaigns, a campaign's leaflets and a leaflet's pages from LeafletApi, writes
 * them into Room and then reads the answer back from LeafletDao. Each of the three requests sends
 * the hash stored for its level (country, campaign or leaflet), and only an ApiResult.Success
 * holding a value changes the database, so any other result still returns the stored rows. Syncing
 * hands the remote list, the stored rows, an entity mapper and insert and delete callbacks to
 * diffLists, whose trailing block saves the new hash. Country code and ids are read from
 * UserRepository on every call.
 */
package cz.welnorex.portmonka.data.leaflets

import android.content.Context
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.client.LeafletApi
import cz.welnorex.portmonka.net.model.leaflets.Leaflet
import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaign
import cz.welnorex.portmonka.net.model.leaflets.LeafletPage
import kotlinx.coroutines.withContext
import base.BaseRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall

class LeafletRepository(
    private val context: Context,
    private val leafletsApi: LeafletApi,
    private val leafletsDao: LeafletDao,
    private val sellerDao: SellerDao,
    private val userRepository: UserRepository
) : BaseRepository(), LeafletsRepository {

    /**
     * The leaflets are stored under the country id of the session user.
     */
    override suspend fun getCampaignDetail(campaignId: Long) = withContext(dispatcher) {
        val response = safeApiCall(dispatcher) {
            leafletsApi.getLeaflets(selectedCountryCode(), campaignId, leafletsDao.getCampaignContentHash(campaignId))
        }
        // Any result other than a Success with a value skips the sync and the stored rows are
        // returned as they are.
        if (response is ApiResult.Success && response.hasValue()) {
            syncCampaignDetails(campaignId, response.getValue().leaflets, response.getContentHash(), currentUserCountryId())
        }
        // Read after the sync, so the result includes the leaflets just written.
        leafletsDao.getCampaignWithSellerAndLeaflets(campaignId)
    }

    override suspend fun getLeafletDetail(campaignId: Long, leafletId: Long) =
        withContext(dispatcher) {
            val response = safeApiCall(dispatcher) {
                // The stored hash is looked up by campaign and leaflet id together.
                leafletsApi.getLeafletPages(selectedCountryCode(), campaignId, leafletId, leafletsDao.getLeafletContentHash(campaignId, leafletId))
            }
            if (response is ApiResult.Success && response.hasValue()) {
                syncLeafletPages(response.getValue().pages, leafletId, campaignId, response.getContentHash(), currentUserCountryId())
            }
            // Returned whether or not the request succeeded.
            leafletsDao.getPagesByLeaflet(campaignId, leafletId)
        }

    override suspend fun getCardDetail(sellerId: Long) = withContext(dispatcher) {
        // The campaign list is refreshed first so the seller lookup below sees campaigns new on
        // the server.
        getCampaigns()
        // With no stored campaign for the seller the result is null; otherwise that campaign's
        // leaflets are synced and returned.
        leafletsDao.getCampaignBySellerId(sellerId)?.let { getCampaignDetail(it.id) }
    }

    override suspend fun setUserSettings(countryId: Long) {
        withContext(dispatcher) {
            ClearLeafletContentHashContinuation(this@LeafletRepository, countryId).clearLeafletContentHash()
        }
    }

    override suspend fun clearContentHashes() {
        // Uses the session user's country id, not the selected country's id used when storing
        // campaigns.
        setUserSettings(currentUserCountryId())
    }

    /**
     * These internal accessors let helpers given this repository, as in setUserSettings, reach the
     * DAO, user repository and context.
     */
    internal val leafletDao: LeafletDao
        get() = leafletsDao

    override suspend fun getLeafletRegions(): List<LeafletRegion> = withContext(dispatcher) { getLeafletRegionsCoroutine() }

    internal fun userRepository() = userRepository

    internal fun context() = context

    /**
     * Leaflets and pages are stored under this id, while the selected country's code below goes
     * into every request.
     */
    private suspend fun currentUserCountryId() = userRepository.getUser().countryId

    private suspend fun selectedCountryCode() = userRepository.getSelectedCountry().countryCode

    override suspend fun getCampaigns() = withContext(dispatcher) {
        val response = safeApiCall(dispatcher) {
            leafletsApi.getLeafletCampaigns(selectedCountryCode(), leafletsDao.getCountryLeafletHash())
        }
        if (response is ApiResult.Success && response.hasValue()) {
            val campaigns = response.getValue().campaigns
            // mapNotNull drops sellers that fromApi maps to null; sellers are inserted before the
            // campaigns are synced.
            insertSellers(ArrayList(campaigns.mapNotNull { SellerDataEntity.fromApi(it.seller) }))
            syncCampaignsForCountry(campaigns, response.getContentHash())
        }
        // Returned whether or not the request succeeded.
        leafletsDao.getCampaignsWithSellers()
    }

    private suspend fun insertSellers(sellers: ArrayList<SellerDataEntity>) {
        sellerDao.insertAll(sellers)
    }

    /**
     * These non-suspending wrappers are passed as function references to diffLists in the sync
     * methods below.
     */
    fun insertCampaigns(campaign: List<LeafletCampaignEntity>) {
        leafletsDao.insertCampaigns(campaign)
    }

    fun deleteCampaigns(campaign: List<LeafletCampaignEntity>) {
        leafletsDao.deleteCampaigns(campaign)
    }

    fun insertLeaflets(leaflets: List<LeafletEntity>) {
        leafletsDao.insertLeaflets(leaflets)
    }

    fun deleteLeaflets(leaflets: List<LeafletEntity>) {
        leafletsDao.deleteLeaflets(leaflets)
    }

    fun insertPages(leafletPages: List<LeafletPageEntity>) {
        leafletsDao.insertPages(leafletPages)
    }

    fun deletePages(leafletPages: List<LeafletPageEntity>) {
        leafletsDao.deletePages(leafletPages)
    }

    // Stores the remote pages of one leaflet and saves the leaflet's new content hash
    private fun syncLeafletPages(
        remote: List<LeafletPage>,
        leafletId: Long,
        campaignId: Long,
        newHash: String?,
        countryId: Long
    ) {
        diffLists(
            remote,
            leafletsDao.getPagesByLeaflet(campaignId, leafletId),
            { LeafletPageEntity(it, leafletId, campaignId, countryId) },
            ::insertPages,
            ::deletePages,
        ) {
            // A null hash leaves the stored leaflet hash unchanged, so the next request sends the
            // old one.
            newHash?.let { leafletsDao.updateLeafletContentHash(campaignId, leafletId, it) }
        }
    }

    // Stores the remote campaigns of the selected country and saves the country's new content hash
    private suspend fun syncCampaignsForCountry(remote: List<LeafletCampaign>, newHash: String?) {
        // Campaigns are stored under the selected country's id, the same country whose code
        // getCampaigns sends.
        val countryId = userRepository.getSelectedCountry().id
        // getCampaigns() takes no country argument, and its rows are compared with the remote list
        // of the selected country.
        diffLists(
            remote,
            leafletsDao.getCampaigns(),
            { LeafletCampaignEntity(it, countryId) },
            ::insertCampaigns,
            ::deleteCampaigns,
        ) {
            newHash?.let { leafletsDao.updateCountryLeafletHash(it) }
        }
    }

    // Stores the remote leaflets of one campaign and saves the campaign's new content hash
    private fun syncCampaignDetails(campaignId: Long, remote: List<Leaflet>, newHash: String?, countryId: Long) {
        diffLists(
            remote,
            leafletsDao.getLeafletsByCampaignId(campaignId),
            { LeafletEntity(it, campaignId, countryId) },
            ::insertLeaflets,
            ::deleteLeaflets,
        ) {
            // As with pages, a null hash keeps the campaign's previous hash.
            newHash?.let { leafletsDao.updateCampaignContentHash(campaignId, it) }
        }
    }
}
