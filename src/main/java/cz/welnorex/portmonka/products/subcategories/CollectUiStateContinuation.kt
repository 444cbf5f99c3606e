package cz.welnorex.portmonka.products.subcategories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps [uiState] updated with the state combined from [flows] (see [combineUiState]).
 */
internal suspend fun collectSubcategoriesUiState(
    flows: Array<Flow<*>>,
    args: SubCategoriesFragmentArgs,
    uiState: MutableStateFlow<SubcategoriesUiState>
) {
    // Suspends until the combined flow completes; every emitted state replaces uiState's value.
    combineUiState(flows, args).collect(UiStateCollector(uiState))
}
