/*
 * Immutable snapshot of everything the subcategory screen draws. The defaults describe a first
 * frame that shows only the loading indicator, with no filters, no navigation and an unknown
 * country.
 */
package cz.welnorex.portmonka.products.subcategories

import cz.welnorex.portmonka.net.model.profile.Country
import app.analytics.NavAction

/**
 * Defaults to isLoadingVisible true, so the screen starts on the progress box until the view model
 * replaces the state.
 */
data class SubcategoriesUiState(
    val categoryName: String = "",
    val isLoadingVisible: Boolean = true,
    val navigateTo: NavAction? = null,
    val showFilter: Boolean = false,
    val amountOfAppliedFilters: Int = 0,
    val subcategories: List<SubcategoryItem> = emptyList(),
    val filters: List<FilterItem> = emptyList(),
    val selectionStates: Map<Int, Boolean> = emptyMap(),
    val openCustomTab: Boolean = false,
    val country: Country = Country.UNKNOWN
)
