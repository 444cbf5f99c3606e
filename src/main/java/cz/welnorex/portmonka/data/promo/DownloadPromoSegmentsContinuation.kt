/*
 * Downloads promo segments for the loaded country code and stores them locally when the call
 * succeeds.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall

internal suspend fun PromotionRepositoryImpl.downloadPromoSegments() {
    val result = safeApiCall(dispatcher) {
        promotionApi.getPromoSegments(loadCountryCode())
    }

    // Failed calls write nothing, leaving stored segments unchanged.
    if (result is ApiResult.Success) {
        // Segments without both localized texts are skipped
        promoSegmentDao.insertSegments(ArrayList(result.getValue().data.mapNotNull { SegmentEntity.fromRemote(it) }))
    }
}
