/*
 * Copies the profile's FCM and newsletter options into the local settings by enabling or disabling
 * each flag.
 */
package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.net.model.profile.Options

internal fun updateDbUserOptionsContinuation(options: Options, settingsRepositoryImpl: SettingsRepositoryImpl) {
    // Both flags are written on every call, so a stored true is turned off when the option is
    // false.
    if (options.isGlobalFcmEnabled()) {
        getSettingsDao(settingsRepositoryImpl).enableNotifications()
    } else {
        getSettingsDao(settingsRepositoryImpl).disableNotifications()
    }
    if (options.hasNewsletterTerm()) {
        getSettingsDao(settingsRepositoryImpl).enableNewsletter()
    } else {
        getSettingsDao(settingsRepositoryImpl).disableNewsletter()
    }
}
