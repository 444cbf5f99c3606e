/*
 * Switches between the two countries the code knows, ids 1 and 2. It turns the loading flag on,
 * logs the language change, stores the other country, clears country content from four
 * repositories, sets leaflets to the new id and refreshes the profile. Nothing resets the loading
 * flag if a step throws.
 */
package cz.welnorex.portmonka.settings

import androidx.core.os.bundleOf

suspend fun SettingsViewModel.onChangeCountryClicked(): Unit {
        loadingVisibleFlow.value = true
        // Id handed to the leaflets repository: the other one of the two countries
        val newCountryId = when ((uiState.value as SettingsUiState).selectedCountry?.id) {
            // A null or unknown selected id throws before anything is stored or deleted.
            1L -> {
                logEvent(tag = "settings_language_change", bundle = bundleOf(Pair("language", "sk")))
                settingsRepository.setCountrySk()
                2L
            }
            2L -> {
                logEvent(tag = "settings_language_change", bundle = bundleOf(Pair("language", "cs")))
                settingsRepository.setCountryCs()
                1L
            }
            else -> throw IllegalArgumentException("Unknown country")
        }
        // Runs only after the new country is stored.
        cardRepository.deleteCountryContent()
        newsRepository.deleteCountryContent()
        promotionRepository.deleteCountryContent()
        storeRepository.deleteCountryContent()
        leafletsRepository.setUserSettings(newCountryId)
        userRepository.updateProfile()
        loadingVisibleFlow.value = false
    }
