/*
 * Drives a subcategory screen: it fetches subcategories for the navigation argument's data source,
 * refetches them with selected seller filters, and turns clicks into navigation or custom-tab
 * requests. Each action writes only to private state flows, and collectSubcategoriesUiState merges
 * these with the filter delegate's loading, filter and selection flows and the selected country
 * into uiState. Navigation and custom-tab requests stay set until clearNavigation or
 * onCustomTabClosed is called, so the screen must acknowledge each one after handling it.
 */
package cz.welnorex.portmonka.products.subcategories

import analytics2.AnalyticsLogger
import app.analytics4.AnalyticsEvents
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.launchSafely
import coroutines.launchWithErrorHandler
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.products.ProductsRepository
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.net.model.products.SubcategoriesResponse
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.categories.NavigationDestination
import cz.welnorex.portmonka.products.filter.FilterActionsInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.analytics.NavAction
import app.barcode.util.queryParameters
import app.barcode.util.queryWithSellers

class SubCategoriesViewModel(
    private val productsRepository: ProductsRepository,
    private val filterActionsInterface: FilterActionsInterface,
    private val settingsRepository: SettingsRepository,
    savedStateHandle: SavedStateHandle,
    analyticsDelegate: AnalyticsLogger,
) : ViewModel(), AnalyticsLogger by analyticsDelegate, FilterActionsInterface by filterActionsInterface {

    /**
     * Restored from saved state; its dataSrc feeds every subcategory query, and it is also passed
     * to the UI state builder.
     */
    private val args = SubCategoriesFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val _uiState = MutableStateFlow(SubcategoriesUiState())
    val uiState: StateFlow<SubcategoriesUiState> = _uiState

    /**
     * Null means no pending navigation.
     */
    private val navigateTo = MutableStateFlow<NavAction?>(null)

    /**
     * Stays null until the first fetch succeeds.
     */
    private val subcategoriesFlow = MutableStateFlow<SubcategoriesResponse?>(null)

    private val openCustomTab = MutableStateFlow(false)

    /**
     * Starts as UNKNOWN, and falls back to UNKNOWN whenever the settings flow emits null.
     */
    private val country = MutableStateFlow(Country.UNKNOWN)

    init {
        // Collects for the whole life of viewModelScope.
        viewModelScope.launch {
            settingsRepository.getSelectedCountryFlow().collect {
                country.value = it?.country ?: Country.UNKNOWN
            }
        }
        // Called from init, so the list is fetched once per ViewModel rather than each time the
        // view is recreated.
        loadSubCategories()
        // Mirrors the private flows into the single exposed UI state (see combineUiState for the
        // order of the flows).
        viewModelScope.launch {
            collectSubcategoriesUiState(
                arrayOf(
                    navigateTo,
                    subcategoriesFlow,
                    filterActionsInterface.isLoading,
                    filterActionsInterface.showFilters,
                    filterActionsInterface.amountOfAppliedFilters,
                    filterActionsInterface.selectionStates,
                    openCustomTab,
                    country,
                ),
                args,
                _uiState,
            )
        }
    }

    fun loadSubCategories() {
        viewModelScope.launchWithErrorHandler(onError = {
            setLoading(false)
        }) {
            setLoading(true)
            // If the fetch throws, this assignment is skipped and the previous list stays, while
            // onError clears the loading flag.
            subcategoriesFlow.value = productsRepository.getSubCategories(queryParameters(args.dataSrc))
            setLoading(false)
        }
    }

    fun onDropFiltersApplied() {
        viewModelScope.launch {
            // The unfiltered list is fetched again only after the filters are reset.
            filterActionsInterface.resetFilters { loadSubCategories() }
        }
    }

    fun onFilterApplied() {
        // Keeps only the seller ids whose selection is true, for example {3 to true, 5 to false}
        // gives [3]; it is read before launching, so later selection changes don't affect this
        // request.
        val listOfSelectedSellersId = filterActionsInterface.selectionStates.value.filter { it.value }.keys.toList()
        viewModelScope.launchSafely {
            filterActionsInterface.onFilterApplied {
                logEvent(
                    AnalyticsEvents.itemsBundle("category", listOfSelectedSellersId.map { it.toString() }),
                    "goods_filters_clicked"
                )
                // Replaces the shown list with the result of the seller-filtered query.
                subcategoriesFlow.value = productsRepository.getSubCategories(queryWithSellers(args.dataSrc, listOfSelectedSellersId))
            }
        }
    }

    fun onOpenWeb() {
        logEvent(tag = "goods_promobox_clicked")
        openCustomTab.value = true
    }

    fun onSubcategoryClicked(clickPayload: SubcategoryItem) {
        logEvent(bundleOf("name" to clickPayload.name), "goods_subcategory_clicked")

        // A pointTo value matching neither destination leaves navigation unchanged; both branches
        // pass the clicked item's name and dataSrc as the next screen's arguments.
        when (clickPayload.pointTo) {
            NavigationDestination.PRODUCTS.destination -> navigateTo.value = NavAction.Action(
                resId = R.id.goto_products,
                navArgs = SubCategoriesFragmentArgs(clickPayload.name, clickPayload.dataSrc).toBundle()
            )
            NavigationDestination.CATEGORIES.destination -> navigateTo.value = NavAction.Action(
                resId = R.id.goto_sub_categories,
                navArgs = SubCategoriesFragmentArgs(clickPayload.name, clickPayload.dataSrc).toBundle()
            )
        }
    }

    fun clearNavigation() {
        // Clearing after handling keeps the same action from firing again when the state is
        // collected again.
        navigateTo.value = null
    }

    fun onCustomTabClosed() {
        openCustomTab.value = false
    }
}
