/*
 * Stores a push token through the DAO and marks it as unsent.
 */
package cz.welnorex.portmonka.data.general

internal suspend fun GeneralRepositoryImpl.saveFirebaseTokenCoroutine(token: String) =
    generalDao.saveFirebaseToken(token)
