package cz.welnorex.portmonka.data.leaflets

import android.content.Context
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.client.LeafletApi
import cz.welnorex.portmonka.net.model.leaflets.Leaflet
import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaign
import cz.welnorex.portmonka.net.model.leaflets.LeafletPage
import kotlinx.coroutines.withContext
import sync.SyncRepository

/**
 * Keeps the local campaign, leaflet and page tables in line with the leaflet API. Every override
 * switches to the repository's dispatcher before doing any work.
 */
class LeafletRepository(
    private val context: Context,
    private val leafletsApi: LeafletApi,
    private val leafletsDao: LeafletDao,
    private val sellerDao: SellerDao,
    private val userRepository: UserRepository
) : SyncRepository(), LeafletsRepository {
    
    /**
     * The leaflets are stored under the country id from a freshly refreshed session.
     */
    override suspend fun getCampaignsDetail(campaignId: Long) = withContext(dispatcher) {
        val campaignDetailApi = leafletsApi.getCampaignDetail(campaignId)
        syncCampaignDetails(
            campaignId,
            campaignDetailApi.leaflets,
            campaignDetailApi.contentHash,
            currentUserCountryId()
        )
    }

    override suspend fun getLeafletDetail(campaignId: Long, leafletId: Long) =
        withContext(dispatcher) {
            val leafRemote = leafletsApi.getLeafletDetail(leafletId)
            syncLeafletPages(
                leafRemote.pages,
                leafletId,
                campaignId,
                leafRemote.contentHash,
                currentUserCountryId()
            )
        }

    override suspend fun getCardDetail(id: Long) = withContext(dispatcher) {
        leafletsApi.getCardDetail(id)
    }

    override suspend fun setUserSettings(countryId: Long) {
        withContext(dispatcher) {
            userRepository.changeCountry(countryId)
        }
    }

    override suspend fun saveCampaign() = withContext(dispatcher) {
        // insertSellers takes an ArrayList, so the API result is copied into one.
        insertSellers(ArrayList(leafletsApi.getSellers(selectedCountryCode())))
    }

    /**
     * refreshSession is called each time, so the id is never read from a cached value.
     */
    private suspend fun currentUserCountryId() = userRepository.refreshSession().countryId

    private suspend fun selectedCountryCode() = userRepository.getSelectedCountry().countryCode

    override suspend fun getCampaigns() = withContext(dispatcher) {
        val campaignsRemote = leafletsApi.getCampaigns(selectedCountryCode())
        syncCampaignsForCountry(campaignsRemote.campaigns, campaignsRemote.contentHash)
    }

    private suspend fun insertSellers(sellers: ArrayList<SellerEntity>) {
        sellerDao.insert(sellers)
    }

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
        // Only pages already stored for this campaign and leaflet pair are diffed, so pages of
        // other leaflets are left untouched.
        syncList(
            itemsToSync = remote,
            storedItems = leafletsDao.getPagesByLeaflet(campaignId, leafletId),
            identity = { LeafletPageEntity(it, leafletId, campaignId, countryId) },
            delete = ::deletePages,
            insert = ::insertPages
        ) {
            // A null hash leaves the stored leaflet hash as it was.
            newHash?.let { leafletsDao.updateLeafletContentHash(campaignId, leafletId, it) }
        }
    }

    // Stores the remote campaigns of the selected country and saves the country's new content hash
    private suspend fun syncCampaignsForCountry(remote: List<LeafletCampaign>, newHash: String?) {
        // Campaigns are keyed by this country id together with their own id.
        val countryId = userRepository.getSelectedCountry().id
        syncList(
            itemsToSync = remote,
            storedItems = leafletsDao.getCampaigns(),
            identity = { LeafletCampaignEntity(it, countryId) },
            delete = ::deleteCampaigns,
            insert = ::insertCampaigns
        ) {
            // A null hash leaves the stored country hash unchanged.
            newHash?.let { leafletsDao.updateCountryContentHash(it) }
        }
    }

    // Stores the remote leaflets of one campaign and saves the campaign's new content hash
    private fun syncCampaignDetails(campaignId: Long, remote: List<Leaflet>, newHash: String?, countryId: Long) {
        syncList(
            itemsToSync = remote,
            storedItems = leafletsDao.getLeafletsByCampaignId(campaignId),
            identity = { LeafletEntity(it, campaignId, countryId) },
            insert = ::insertLeaflets,
            delete = ::deleteLeaflets
        ) {
            // A null hash keeps the previous campaign hash.
            newHash?.let { leafletsDao.updateCampaignContentHash(campaignId, it) }
        }
    }
}
