package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.net.model.profile.Options

/**
 * Both flags are always written, so a false option clears a value stored earlier.
 */
internal fun updateDbUserOptionsContinuation(options: Options, settingsRepositoryImpl: SettingsRepositoryImpl) {
    if (options.isGlobalFcmEnabled()) {
        getSettingsDao(settingsRepositoryImpl).enableGlobalFcm()
    } else {
        getSettingsDao(settingsRepositoryImpl).disableGlobalFcm()
    }
    if (options.hasNewsletterTerm()) {
        getSettingsDao(settingsRepositoryImpl).enableNewsletterTerm()
    } else {
        getSettingsDao(settingsRepositoryImpl).disableNewsletterTerm()
    }
}
