/*
 * Immutable screen state whose defaults mean no categories, no pending navigation, a visible
 * loader, no custom tab and an UNKNOWN country.
 */
package cz.welnorex.portmonka.products.categories

import cz.welnorex.portmonka.net.model.profile.Country
import app.analytics.NavAction

data class ProductsUiState(
    val categories: List<CategoriesItem> = emptyList(),
    val navigateTo: NavAction? = null,
    val isLoadingVisible: Boolean = true,
    val openCustomTab: Boolean = false,
    val country: Country = Country.UNKNOWN,
)
