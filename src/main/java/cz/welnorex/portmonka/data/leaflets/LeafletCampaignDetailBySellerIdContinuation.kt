/*
 * After ensureSynced, returns the stored campaign detail for the campaign matching sellerId.
 */
package cz.welnorex.portmonka.data.leaflets

internal suspend fun LeafletRepository.leafletCampaignDetailBySellerId(sellerId: Long): LeafletCampaignDetailDbModel? {
    ensureSynced()
    return getCampaignDetail(dao().getCampaignBySellerId(sellerId).id)
}
