/*
 * Immutable screen state. The defaults describe an idle screen with no filters applied, no
 * selections and no page waiting to open.
 */
package cz.welnorex.portmonka.products

import cz.welnorex.portmonka.products.subcategories.FilterItem

data class ProductsUiState(
    val subCategoryName: String = "",
    val productUrl: String = "",
    val amountOfAppliedFilters: Int = 0,
    val sellerCount: Int = 0,
    val shouldOpenWebPage: Boolean = false,
    val showFilter: Boolean = false,
    val isLoading: Boolean = false,
    val filters: List<FilterItem> = emptyList(),
    val selectionStates: Map<Int, Boolean> = emptyMap(),
)
