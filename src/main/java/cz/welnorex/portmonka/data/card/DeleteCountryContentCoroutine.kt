package cz.welnorex.portmonka.data.card

/**
 * Removes all locally stored country data: cards, stores, country content and sellers.
 */
suspend fun CardRepositoryImpl.deleteCountryContent() {
	cardDao.clearCards()
	cardDao.clearStores()
	cardDao.clearCountryContent(null)
	sellerDao.deleteAll()
}
