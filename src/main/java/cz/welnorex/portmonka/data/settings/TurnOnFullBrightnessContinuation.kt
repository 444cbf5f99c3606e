/*
 * Turns the full-brightness setting on through the repository's settings DAO.
 */
package cz.welnorex.portmonka.data.settings

internal fun turnOnFullBrightnessContinuation(settingsRepositoryImpl: SettingsRepositoryImpl) {
    getSettingsDao(settingsRepositoryImpl).enableFullBrightness()
}
