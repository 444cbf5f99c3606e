package cz.welnorex.portmonka.data.news

interface NewsRepository {
    /**
     * Removes every stored news row, whatever user it belongs to.
     */
    suspend fun deleteCountryContent()
}
