/*
 * Turns the full-brightness setting off through the repository's settings DAO.
 */
package cz.welnorex.portmonka.data.settings

internal fun turnOffFullBrightnessContinuation(settingsRepositoryImpl: SettingsRepositoryImpl) {
    getSettingsDao(settingsRepositoryImpl).disableFullBrightness()
}
