/*
 * Contract for the seller filter sheet: visibility, per-seller selection flags, applied-filter
 * count and loading state exposed as StateFlows, with suspend apply and reset steps that take
 * follow-up work as a callback.
 */
package cz.welnorex.portmonka.products.filter

import kotlinx.coroutines.flow.StateFlow

interface FilterActionsInterface {
    fun setLoading(flag: Boolean)

    /**
     * Zavře okno s přepínačem sellerů
     */
    fun closeFilters()

    /**
     * Otevře okno s přepínačem sellerů
     */
    fun openFilters()

    suspend fun resetFilters(onReset: suspend () -> Unit)

    suspend fun onFilterApplied(onApplied: suspend () -> Unit)

    fun setSelectionState(index: Int, isSelected: Boolean)

    val selectionStates: StateFlow<Map<Int, Boolean>>
    val showFilters: StateFlow<Boolean>
    val amountOfAppliedFilters: StateFlow<Int>
    val isLoading: StateFlow<Boolean>
}
