/*
 * Looks up one store row by id through the repository's store DAO.
 */
package cz.welnorex.portmonka.data.card

internal suspend fun CardRepositoryImpl.getStoreEntity(storeId: Long) = storeDao.getStoreById(storeId)
