/*
 * Base for search screens. Each text change starts a debounced coroutine that filters
 * itemsToFilter by a full-text query and has the subclass map the matches to display items. The
 * result replaces itemsToDisplay on the main thread, and searchStateLiveData reports no search,
 * empty or non-empty. itemsToFilter must be set before the first non-empty query, or the lateinit
 * read throws.
 */
package cz.welnorex.portmonka.search

import adapter.ItemBinder
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import filtering.filterItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import query.FullTextQuery
import searchable.Searchable

abstract class BaseSearchVM<T, F : Searchable> : BaseVM(), ProgressAware, ItemBinder<T> {

	lateinit var itemsToFilter: List<F>

	override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

	private var searchJob: Job? = null

	val searchStateLiveData = MutableLiveData<SearchState>(SearchState.NO_SEARCH)

	val itemsToDisplay = ObservableArrayList<T>()

	fun onFullTextFilterChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		// Clearing the field cancels any pending search and resets the state, but it leaves
		// itemsToDisplay as it was.
		if (s.isEmpty()) {
			searchJob?.cancel()
			searchStateLiveData.value = SearchState.NO_SEARCH
		} else {
			// The earlier job is cancelled during its 300 ms delay, so only the last keystroke
			// within that window runs a search.
			searchJob?.cancel()
			searchJob = viewModelScope.launch {
				// debounce
				delay(DEBOUNCE_MS)

				val searchKeyword = FullTextQuery(s.toString())
				val filteredItems = filterItems(itemsToFilter, searchKeyword)
				val newDisplayedItems = mapToItems(filteredItems)

				withContext(Dispatchers.Main) {
					itemsToDisplay.clear()
					itemsToDisplay.addAll(newDisplayedItems)
					searchStateLiveData.value = if (itemsToDisplay.isEmpty()) {
						SearchState.EMPTY
					} else {
						SearchState.NON_EMPTY
					}
				}
			}
		}
	}

	abstract val adapterItemId: Int

	abstract suspend fun mapToItems(list: List<F>): List<T>

	companion object {
		private const val DEBOUNCE_MS = 300L
	}
}
