/*
 * Returns the stored device UUID, or registers the device to obtain one.
 */
package cz.welnorex.portmonka.data.general

import java.util.UUID

internal suspend fun GeneralRepositoryImpl.getDeviceUuidCoroutine(versionCode: String): UUID? =
    generalDao.getDeviceUuid()
        ?: registerDevice(versionCode)?.device?.uuid
