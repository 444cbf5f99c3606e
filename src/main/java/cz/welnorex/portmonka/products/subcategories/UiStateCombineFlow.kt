package cz.welnorex.portmonka.products.subcategories

import cz.welnorex.portmonka.net.model.products.SubcategoriesResponse
import cz.welnorex.portmonka.net.model.profile.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.analytics.NavAction

/**
 * Combines the screen's source flows into [SubcategoriesUiState].
 *
 * [flows] are, in order: the navigation action, the subcategories response, two Boolean flags,
 * an Int value, the seller selection map, the custom tab flag and the country.
 */
internal fun combineUiState(
    flows: Array<Flow<*>>,
    args: SubCategoriesFragmentArgs
): Flow<SubcategoriesUiState> = combine(*flows) { values ->
    val navigateTo = values[0] as NavAction?
    val response = values[1] as? SubcategoriesResponse
    // These casts are unchecked: the flows must keep the documented order and types, or combine
    // throws ClassCastException. Only values[1] falls back to null.
    val isLoading = values[2] as Boolean
    val isFilterOpened = values[3] as Boolean
    val selectedIndex = values[4] as Int
    @Suppress("UNCHECKED_CAST")
    val selectedSellers = values[5] as Map<Int, Boolean>
    val openCustomTab = values[6] as Boolean
    val country = values[7] as Country

    // Only the first three seller images are shown, the rest is displayed as a count
    val subcategories = response?.response?.map { item ->
        SubcategoryItem(
            item.name,
            item.image,
            item.pointTo,
            item.dataSrc,
            item.productsCount,
            item.priceFrom,
            item.sellerCount,
            item.sellers.take(3),
            if (item.sellerCount > 3) item.sellerCount - 3 else null
        )
    }
    val filters = response?.filterSeller?.map { item ->
        FilterItem(item.sellerId, item.sellerName, item.sellerLogo, item.isSelected)
    }
    // Keyed by sellerId; if ids repeat, the last seller's flag wins.
    val filterSelection = filters?.associateBy({ it.sellerId }, { it.isSelected })
    // Without a selection made by the user, the selection from the response is used
    val selection = if (selectedSellers.isEmpty()) filterSelection else selectedSellers

    // Nothing is emitted until every flow has emitted once. A null response yields empty lists and
    // an empty selection.
    SubcategoriesUiState(
        args.categoryName,
        isLoading,
        navigateTo,
        isFilterOpened,
        selectedIndex,
        subcategories ?: emptyList(),
        filters ?: emptyList(),
        selection ?: emptyMap(),
        openCustomTab,
        country
    )
}
