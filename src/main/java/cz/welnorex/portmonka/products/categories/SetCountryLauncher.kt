package cz.welnorex.portmonka.products.categories

/**
 * collect suspends until the flow ends, so it needs its own launched coroutine.
 */
private fun CategoriesViewModel.setCountry() = launch {
    settingsRepository.getSelectedCountry()
        .collect(CountryCollector(this@setCountry))
}
