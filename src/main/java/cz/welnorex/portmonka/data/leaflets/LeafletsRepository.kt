package cz.welnorex.portmonka.data.leaflets

/**
 * Every result is typed Any or Any?, so callers must cast.
 */
interface LeafletsRepository {

    suspend fun getCampaignDetail(campaignId: Long): Any
    suspend fun getCardDetail(campaignId: Long): Any?
    suspend fun saveCampaign(): Any?
    suspend fun setUserSettings(countryId: Long): Any?
    suspend fun getLeafletDetail(leafletId: Long, leafletCampaign: Long): Any?
    suspend fun clearContentHashes(): Any?
}
