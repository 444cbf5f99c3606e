/*
 * Writes each emitted state straight into the shared MutableStateFlow, replacing the previous
 * value, so observers always read the latest state.
 */
package cz.welnorex.portmonka.products.subcategories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class UiStateCollector(
    private val uiState: MutableStateFlow<SubcategoriesUiState>
) : FlowCollector<SubcategoriesUiState> {

    override suspend fun emit(value: SubcategoriesUiState) {
        uiState.value = value
    }
}
