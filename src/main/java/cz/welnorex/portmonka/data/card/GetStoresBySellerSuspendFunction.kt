/*
 * Loads a seller's stores, or null after printing any thrown exception.
 */
package cz.welnorex.portmonka.data.card

internal suspend fun CardRepositoryImpl.getStoresBySellerIdOrNull(sellerId: Long) = try {
    storeDao.getStoresBySellerId(sellerId)
} catch (e: Exception) {
    e.printStackTrace()
    null
}
