/*
 * Removes all cards, stores and sellers, and clears the stored programs hash.
 */
package cz.welnorex.portmonka.data.card

suspend fun CardRepositoryImpl.deleteCountryContentCoroutine() {
	cardDao.deleteAllCards()
	storeDao.clearAll()
	cardDao.updateProgramsHash(null)
	sellerDao.deleteAll()
}
