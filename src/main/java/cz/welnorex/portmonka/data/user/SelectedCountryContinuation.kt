/*
 * Fetches the selected country from the DAO on io, passing null through unchanged.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.data.general.CountryEntity
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getSelectedCountryContinuation(): CountryEntity? {
    return withContext(io) {
        userDao.getCountry()
    }
}
