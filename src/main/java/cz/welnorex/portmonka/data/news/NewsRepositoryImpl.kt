/*
 * Serves news from the Room DAO and reports opened news to the backend, running each step on a
 * dispatcher from BaseRepository. markAsRead stores the opening time only after the backend call
 * succeeds, so a failure leaves the item unread.
 */
package cz.welnorex.portmonka.data.news

import base.BaseRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.client.NewsState
import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime

class NewsRepositoryImpl(
    private val userRepository: UserRepository,
    private val newsApi: NewsState,
    private val newsDao: NewsDao,
) : BaseRepository(),
    NewsRepository {
    override suspend fun deleteCountryContent() {
        withContext(databaseDispatcher) { newsDao.deleteAll() }
    }

    override suspend fun markAsRead(newsId: Long): Boolean {
        val result = safeApiCall(dispatcher) { newsApi.changeNewsState(newsId, NewsState.NEWS_STATE_OPENED) }
        if (!result.isSuccess()) return false
        // The stored time is the device clock's current time in the system zone.
        withContext(databaseDispatcher) { newsDao.updateOpenedAt(newsId, ZonedDateTime.now()) }
        return true
    }

    override suspend fun getNews(): List<NewsEntity> = withContext(databaseDispatcher) { newsDao.getAll() }
}
