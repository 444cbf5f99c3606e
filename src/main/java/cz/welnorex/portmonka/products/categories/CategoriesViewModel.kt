/*
 * Holds state for the categories screen as separate flows and merges them into one
 * ProductsUiState. On creation it follows the selected country from settings and starts loading
 * categories. It also combines the navigation, categories, loading, Custom Tab and country flows,
 * so any change republishes the state. Clicks set navigation or Custom Tab flags, which the screen
 * consumes and clears through clearNavigation and closeCustomTab. Analytics calls are delegated to
 * the injected logger.
 */
package cz.welnorex.portmonka.products.categories

import analytics2.AnalyticsLogger
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.products.ProductsRepository
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.net.model.products.CategoryResponse
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.subcategories.SubCategoriesFragmentArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.NavAction

class CategoriesViewModel(
    internal val productsRepository: ProductsRepository,
    internal val settingsRepository: SettingsRepository,
    analyticsDelegate: AnalyticsLogger,
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    internal val country = MutableStateFlow(Country.UNKNOWN)

    private val _uiState = MutableStateFlow(ProductsUiState())
    val uiState: StateFlow<ProductsUiState> = _uiState

    private val navigateTo = MutableStateFlow<NavAction?>(null)

    internal val isLoading = MutableStateFlow(false)

    private val openCustomTab = MutableStateFlow(false)

    internal val categories = MutableStateFlow<List<CategoryResponse>>(emptyList())

    init {
        viewModelScope.launch {
            settingsRepository.getSelectedCountryFlow().collect {
                // A missing selection maps to Country.UNKNOWN, so country never holds null.
                country.value = it?.country ?: Country.UNKNOWN
            }
        }

        loadCategories()

        viewModelScope.launch {
            // All five flows are StateFlows with initial values, so combine emits at once and
            // again on every change; response items are mapped to CategoriesItem here.
            combine(
                navigateTo, categories, isLoading, openCustomTab, country
            ) { navigateTo, categories, isLoading, openCustomTab, country ->
                ProductsUiState(
                    navigateTo = navigateTo,
                    categories = categories.map { CategoriesItem(it.name, it.image, it.pointTo, it.dataSrc) },
                    isLoadingVisible = isLoading,
                    openCustomTab = openCustomTab,
                    country = country
                )
            }.collect { newState -> _uiState.update { newState } }
        }
    }

    fun setCountry() {
        viewModelScope.launch {
            // Any country other than SK, including UNKNOWN, takes the Cs branch.
            if (country.value == Country.SK) settingsRepository.setCountrySk() else settingsRepository.setCountryCs()
        }
    }

    internal fun loadCategories() {
        viewModelScope.launch {
            try {
                loadCategoriesWork()
            } catch (e: Exception) {
                loadCategoriesCompletion(e)
            }
        }
    }

    fun onCategoryClicked(clickPayload: CategoriesItem) {
        logEvent(bundleOf("name" to clickPayload.name), "goods_category_clicked")
        // Example: a pointTo equal to NavigationDestination.CATEGORIES.destination picks the
        // subcategories action. An unmatched value gives null, so the click is logged but nothing
        // navigates.
        val destination = when (clickPayload.pointTo) {
            NavigationDestination.PRODUCTS.destination -> {
                R.id.categoriesFragment_to_productsFragment
            }
            NavigationDestination.CATEGORIES.destination -> {
                R.id.categoriesFragment_to_subCategoriesFragment
            }
            else -> null
        }
        if (destination != null) {
            navigateTo.value = NavAction.Action(
                resId = destination,
                navArgs = SubCategoriesFragmentArgs(
                    categoryName = clickPayload.name,
                    dataSrc = clickPayload.dataSrc
                ).toBundle()
            )
        }
    }

    fun onPromoBoxClicked() {
        logEvent(tag = "goods_promobox_clicked")
        openCustomTab.value = true
    }

    fun clearNavigation() { navigateTo.value = null }

    fun closeCustomTab() { openCustomTab.value = false }
}
