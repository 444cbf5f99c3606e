package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.withContext

/**
 * Runs the DAO read on io so callers may use any dispatcher.
 */
suspend fun UserRepositoryImpl.getSelectedCountry(): String? {
    return withContext(io) {
        userDao.getCountry()
    }
}
