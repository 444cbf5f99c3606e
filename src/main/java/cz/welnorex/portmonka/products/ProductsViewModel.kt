/*
 * Drives a paged product list screen. A Pager built from the base URL and the navigation
 * argument's data source feeds pagingProducts, while a combine started in init merges local flows
 * and the filter flows from the delegated filter interface into one ProductsUiState. Applying or
 * resetting filters replaces pagingProducts with a new Pager inside a callback handed to the
 * filter interface, so collectors must read the property again after that. Opening a product sets
 * a URL and a flag that stay in the UI state until closeWebPage clears the flag.
 */
package cz.welnorex.portmonka.products

import analytics2.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cz.welnorex.portmonka.data.products.ProductsBaseUrlComposer
import cz.welnorex.portmonka.data.products.ProductsRepository
import cz.welnorex.portmonka.net.model.products.FilterSellerItem
import cz.welnorex.portmonka.net.model.products.Products
import cz.welnorex.portmonka.products.filter.FilterActionsInterface
import cz.welnorex.portmonka.products.subcategories.FilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.barcode.util.queryParameters
import app.barcode.util.queryWithSellers

///////////////////////////////////////////////////////////////////////////
// ViewModel
///////////////////////////////////////////////////////////////////////////

class ProductsViewModel(
    private val productsRepository: ProductsRepository,
    private val filterActionsInterface: FilterActionsInterface,
    private val productsBaseUrlComposer: ProductsBaseUrlComposer,
    analyticsDelegate: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), AnalyticsLogger by analyticsDelegate, FilterActionsInterface by filterActionsInterface {

    private val args = ProductsFragmentArgs.fromSavedStateHandle(savedStateHandle = savedStateHandle)

    // Local UI State
    private val _uiState = MutableStateFlow(value = ProductsUiState())
    val uiState: StateFlow<ProductsUiState> = _uiState
    private val productUrl: MutableStateFlow<String> = MutableStateFlow(value = "")
    private val shouldOpenWebPage: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    private val filterItems = MutableStateFlow<List<FilterItem>>(value = emptyList())

    /**
     * Blocks the constructing thread until the base URL is fetched; the value is then reused by
     * every paging source, filtered or not.
     */
    private val baseUrl: String = runBlocking { productsBaseUrlComposer.getBaseUrl() }

    /**
     * Declared var so filter apply and reset can swap in a new Pager; cachedIn keeps loaded pages
     * alive for as long as viewModelScope lives.
     */
    var pagingProducts: Flow<PagingData<Products>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { createPagingSource() }
    ).flow
        .cachedIn(scope = viewModelScope)

    /**
     * Builds the unfiltered source, with no seller restriction on the data source query.
     */
    fun createPagingSource() = productsRepository.createPagingSource(
        baseUrl = baseUrl,
        dataSrc = queryParameters(args.dataSrc),
    )

    init {
        viewModelScope.launch {
            // With seven flows the array-based combine overload is used, so each value is cast by
            // position and the argument order above must match indices 0 to 6.
            combine(
                productUrl,
                shouldOpenWebPage,
                showFilters,
                amountOfAppliedFilters,
                isLoading,
                selectionStates,
                filterItems,
            ) { streams ->
                val url = streams[0] as String
                val openWebPage = streams[1] as Boolean
                val filtersShown = streams[2] as Boolean
                val appliedFilters = streams[3] as Int
                val loading = streams[4] as Boolean

                @Suppress("UNCHECKED_CAST")
                val selection = streams[5] as Map<Int, Boolean>

                @Suppress("UNCHECKED_CAST")
                val listFilterItems = streams[6] as List<FilterItem>

                // Falls back to the items' own selection while no selection has been made
                val filter = listFilterItems.associateBy({ it.sellerId }, { it.isSelected })

                // If selectionStates is empty, items [{sellerId 5, selected}, {sellerId 7, not
                // selected}] give selectionStates {5: true, 7: false}; any non-empty selection
                // replaces that fallback entirely.
                ProductsUiState(
                    subCategoryName = args.categoryName,
                    productUrl = url,
                    amountOfAppliedFilters = appliedFilters,
                    shouldOpenWebPage = openWebPage,
                    showFilter = filtersShown,
                    isLoading = loading,
                    filters = listFilterItems,
                    selectionStates = selection.ifEmpty { filter },
                )
            }.collect {
                _uiState.value = it
            }
        }
    }

    internal fun updateFilterItems(filterItemsList: List<FilterSellerItem>) {
        // distinctBy keeps the first item for each sellerId, so a later duplicate's name, logo and
        // selection are dropped.
        filterItems.value = filterItemsList
            .map { FilterItem(it.sellerId, it.sellerName, it.sellerLogo, it.isSelected) }
            .distinctBy { it.sellerId } // Ensure no duplicates
    }

    fun onFilterApplied() {
        // The selection is read once, before the coroutine starts; {3: true, 4: false, 9: true}
        // yields seller ids [3, 9].
        val listOfSelectedSellersId = selectionStates.value
            .filterValues { it }
            .keys.toList()

        viewModelScope.launch {
            // pagingProducts is replaced only when the filter interface invokes this callback, and
            // the new source restricts the query to the captured sellers.
            filterActionsInterface.onFilterApplied {
                pagingProducts = Pager(
                    config = PagingConfig(pageSize = 20, enablePlaceholders = false),
                    pagingSourceFactory = {
                        productsRepository.createPagingSource(
                            baseUrl = baseUrl,
                            dataSrc = queryWithSellers(args.dataSrc, listOfSelectedSellersId),
                        )
                    },
                ).flow.cachedIn(scope = viewModelScope)
            }
        }
    }

    fun onDropFilterApplied() {
        viewModelScope.launch {
            // Reset goes back to a source built by createPagingSource, which uses no seller list.
            filterActionsInterface.resetFilters {
                pagingProducts = Pager(
                    config = PagingConfig(pageSize = 20, enablePlaceholders = false),
                    pagingSourceFactory = { createPagingSource() }
                ).flow.cachedIn(scope = viewModelScope)
            }
        }
    }

    fun openProduct(url: String) {
        // The click is logged before the URL and flag change, so each call logs once.
        logEvent(tag = "goods_product_clicked")
        shouldOpenWebPage.value = true
        productUrl.value = url
    }

    fun closeWebPage() {
        // Only the flag is cleared; the previous URL stays in the UI state until the next
        // openProduct.
        shouldOpenWebPage.value = false
    }
}
