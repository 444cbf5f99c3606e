/*
 * Flips the notification setting according to the current UI state: it enables when
 * notificationsOn is false and disables otherwise. The analytics event records the new state and
 * is sent only when the call succeeds. The loading flag is cleared before a failure posts
 * NOTIFICATION_CHANGE_FAIL.
 */
package cz.welnorex.portmonka.settings

import app.analytics4.AnalyticsEvents
import cz.welnorex.portmonka.net.base.ApiResult

suspend fun SettingsViewModel.onNotificationsClicked(): Unit {
        val apiResult: ApiResult<*>
        loadingVisibleFlow.value = true
        if ((uiState.value as SettingsUiState).notificationsOn.not()) {
            apiResult = settingsRepository.enableNotifications()
            if (apiResult.isSuccess()) {
                logEvent(tag = "settings_notifications_change", bundle = AnalyticsEvents.enabledBundle(true))
            }
        } else {
            apiResult = settingsRepository.disableNotifications()
            if (apiResult.isSuccess()) {
                logEvent(tag = "settings_notifications_change", bundle = AnalyticsEvents.enabledBundle(false))
            }
        }
        loadingVisibleFlow.value = false
        if (!apiResult.isSuccess()) {
            dialogActionFlow.value = SettingsFailure.NOTIFICATION_CHANGE_FAIL
        }
    }
