/*
 * Holds the filter state in private MutableStateFlows and exposes it read-only. Selections build
 * up through setSelectionState; onFilterApplied turns them into a count, closes the sheet and
 * wraps the caller's work in the loading flag, while resetFilters clears the flags but keeps their
 * keys.
 */
package cz.welnorex.portmonka.products.filter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FilterActionsInterfaceImpl : FilterActionsInterface {
    private val _showFilters = MutableStateFlow(false)
    override val showFilters: StateFlow<Boolean> = _showFilters

    private val _amountOfAppliedFilters = MutableStateFlow(0)
    override val amountOfAppliedFilters: StateFlow<Int> = _amountOfAppliedFilters

    private val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading

    private val _selectionStates = MutableStateFlow<Map<Int, Boolean>> (emptyMap ())
    override val selectionStates: StateFlow<Map<Int, Boolean>> = _selectionStates

    override suspend fun onFilterApplied(
        onApplied: suspend () -> Unit
    ) {
        // Counts only the entries set to true, so {3=true, 7=false, 9=true} gives 2.
        val selectionStatePairsFilteredToTrue = _selectionStates.value.filter { it.value }
        val selectionStatesTrueKeys = selectionStatePairsFilteredToTrue.keys
        _amountOfAppliedFilters.value = selectionStatesTrueKeys.size
        _showFilters.value = false
        setLoading (true)
        onApplied ()
        setLoading (false)
    }

    override fun setLoading(value: Boolean) {
        _isLoading.value = value
    }

    override fun openFilters() {
        _showFilters.value = true
    }

    override suspend fun resetFilters(
        onReset: suspend () -> Unit
    ) {
        // Keeps every key but sets it false, so the map size stays the same; visibility and
        // loading are not touched.
        _selectionStates.value = _selectionStates.value.mapValues { false }
        _amountOfAppliedFilters.value = 0
        onReset ()
    }

    override fun closeFilters() {
        _showFilters.value = false
    }

    override fun setSelectionState(index: Int, isSelected: Boolean) {
        // Builds a new map instead of changing the current one, so the StateFlow gets an unequal
        // value and emits it.
        _selectionStates.value = _selectionStates.value.toMutableMap ().apply {
            this[index] = isSelected
        }
    }
}
