/*
 * Contract for deciding whether the running version needs an update screen and reading Android
 * update settings.
 */
package cz.welnorex.portmonka.data.update

import cz.welnorex.portmonka.net.model.update.AndroidConfig
import cz.welnorex.portmonka.net.model.update.UpdateType

interface UpdateRepository {
    suspend fun showUpdateScreen(versionCode: Int): UpdateType?

    fun getAndroidConfig(): AndroidConfig?
}
