package cz.welnorex.portmonka.data.news

import base.BaseRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.client.NewsState
import kotlinx.coroutines.withContext

class NewsRepositoryImpl(
    private val userRepository: UserRepository,
    private val newsApi: NewsState,
    private val newsDao: NewsDao,
) : BaseRepository(),
    NewsRepository {
    override suspend fun deleteCountryContent() {
        // The DAO delete blocks, so it runs on the database dispatcher instead of the caller's
        // thread.
        withContext(databaseDispatcher) { newsDao.deleteAll() }
    }
}
