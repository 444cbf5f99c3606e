/*
 * Reads the stored push token, or null when no device row exists.
 */
package cz.welnorex.portmonka.data.general

internal suspend fun GeneralRepositoryImpl.getFirebaseTokenCoroutine(): String? =
    generalDao.getFirebaseToken()
