package cz.welnorex.portmonka.data.leaflets

/**
 * Leaflet campaigns of the user's country, their leaflets and the leaflets' pages, stored in Room
 * and synced with the backend by content hash. Each getter refreshes first and answers from the
 * stored copy, so a failed refresh still gives what is stored.
 */
interface LeafletsRepository {
    suspend fun getCampaigns(): List<LeafletCampaignSeller>

    suspend fun getCampaignDetail(campaignId: Long): CampaignWithLeaflets

    /**
     * The campaign of a seller (a card's program), or null when the seller has none.
     */
    suspend fun getCardDetail(sellerId: Long): CampaignWithLeaflets?

    suspend fun getLeafletDetail(campaignId: Long, leafletId: Long): List<LeafletPageEntity>

    /**
     * After a country change: the campaigns of that country are fetched again in full.
     */
    suspend fun setUserSettings(countryId: Long)

    suspend fun clearContentHashes()

    /**
     * The leaflet regions of the user's country (for the region choice of a campaign).
     */
    suspend fun getLeafletRegions(): List<LeafletRegion>
}
