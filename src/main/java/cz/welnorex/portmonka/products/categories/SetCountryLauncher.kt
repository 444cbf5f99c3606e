/*
 * Starts a viewModelScope coroutine that skips null selected countries and hands each remaining
 * one to CountryCollector until the view model is cleared.
 */
package cz.welnorex.portmonka.products.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

private fun CategoriesViewModel.setCountry() = viewModelScope.launch {
    settingsRepository.getSelectedCountryFlow().filterNotNull()
        .collect(CountryCollector(this@setCountry))
}
