/*
 * Removes one linked social account and refreshes the profile even if the removal failed. It then
 * clears the loading flag and posts SOCIAL_REMOVE_FAIL on failure.
 */
package cz.welnorex.portmonka.settings

import cz.welnorex.portmonka.net.model.profile.SocialNetwork

suspend fun SettingsViewModel.removeSocialNetworkConnection(socialNetwork: SocialNetwork): Unit {
        loadingVisibleFlow.value = true
        val apiResult = settingsRepository.removeSocialAccount(socialNetwork)
        userRepository.updateProfile()
        loadingVisibleFlow.value = false
        if (!apiResult.isSuccess()) {
            dialogActionFlow.value = SettingsFailure.SOCIAL_REMOVE_FAIL
        }
    }
