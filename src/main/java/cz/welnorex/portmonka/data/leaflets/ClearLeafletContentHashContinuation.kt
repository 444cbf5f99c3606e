/*
 * Clears the stored leaflet campaign hash of one country through the repository's leaflet DAO.
 */
package cz.welnorex.portmonka.data.leaflets

class ClearLeafletContentHashContinuation(
    private val repository: LeafletRepository,
    private val countryId: Long
) {

    fun clearLeafletContentHash() {
        repository.leafletDao.clearCountryLeafletHash(countryId)
    }
}
