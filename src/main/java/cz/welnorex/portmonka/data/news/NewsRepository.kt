package cz.welnorex.portmonka.data.news

interface NewsRepository {
    /**
     * Removes every stored news row, whatever user it belongs to.
     */
    suspend fun deleteCountryContent()

    /**
     * Sends the opened state of the news item and stores its opening time; true once the backend
     * took it.
     */
    suspend fun markAsRead(newsId: Long): Boolean

    /**
     * The session user's stored news, newest first.
     */
    suspend fun getNews(): List<NewsEntity>
}
