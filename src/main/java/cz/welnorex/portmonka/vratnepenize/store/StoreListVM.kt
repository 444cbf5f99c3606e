/*
 * Holds the rows shown in the store list and fills them from the store repository along three
 * paths: the top-ten view, a debounced full-text search and a manual refresh. The top-ten view
 * loads on creation, when the filter is cleared and after each refresh. The top-ten, search and
 * fallback loads share searchJob, so starting one cancels the one before it. A refresh reports a
 * single error through toastEvent, reloads the top-ten view and then turns off the refresh
 * indicator.
 */
package cz.welnorex.portmonka.vratnepenize.store

import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ad.Resource as ApiResult
import stores.HeaderItem
import stores.StoreLink
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import resources.StringIds
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lc.AccountVratnePenizeRepository as AccountRepository
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class StoreListVM(
    private val storeRepository: StoreRepository,
    private val accountRepository: AccountRepository
) : BaseVM(), ProgressAware {

    companion object {
        /**
         * Each keystroke cancels the pending search, so only text left unchanged for 300 ms
         * reaches the repository.
         */
        private const val DEBOUNCE_MS = 300L
    }

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /**
     * Typed as Any because it mixes a HeaderItem row with store rows.
     */
    val items = ObservableArrayList<Any>()
    val progressRefreshState = MutableLiveData(false)

    val openStoreLinkEvent = SingleLiveEvent<StoreLink>()
    val toastEvent = SingleLiveEvent<Int>()

    /**
     * Only one list-filling coroutine runs at a time, so an older load cannot overwrite newer
     * results.
     */
    private var searchJob: Job? = null

    init {
        showTopTen()
    }

    fun onFullTextFilterChanged(filterText: CharSequence) {
        // The cancel comes before the branch so that a pending search cannot land after the
        // top-ten list.
        searchJob?.cancel()

        if (filterText.isEmpty()) {
            showTopTen()
        } else {
            searchJob = viewModelScope.launch {
                delay(DEBOUNCE_MS)
                storeRepository.search(filterText.toString()).also {
                    // The bound list is changed on the main thread, where its change notifications
                    // reach the views.
                    withContext(Dispatchers.Main) {
                        items.clear()
                        items.addAll(it)
                    }
                }
            }
        }
    }

    fun refreshStoreList() {
        progressRefreshState.value = true

        viewModelScope.launch {
            // The fallback fetch runs after this one and runs even if this one failed.
            val refreshResultTop = storeRepository.fetchStores()
            val refreshResultFallback = storeRepository.fetchFallbackStores()

            // Only one toast is posted, chosen in priority order. Example: a network error on top
            // and an unknown error on fallback gives error_unknown.
            when {
                refreshResultTop.isUnknownError() || refreshResultFallback.isUnknownError() -> {
                    toastEvent.postValue(StringIds.error_unknown)
                }

                refreshResultTop.isNetworkError() || refreshResultFallback.isNetworkError() -> {
                    toastEvent.postValue(StringIds.error_network)
                }

                refreshResultTop.isError() -> {
                    val error = (refreshResultTop as ApiResult.Error).errorResponse.error
                    toastEvent.postValue(error.textRes)
                }

                refreshResultFallback.isError() -> {
                    val error = (refreshResultFallback as ApiResult.Error).errorResponse.error
                    toastEvent.postValue(error.textRes)
                }
            }

            Log.d(
                "Store list",
                "refresh = ${refreshResultTop.isSuccess() && refreshResultFallback.isSuccess()}"
            )
            // This runs whether or not the fetches succeeded.
            showTopTen()
            progressRefreshState.postValue(false)
        }
    }

    fun showTopTen() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val headerItem = HeaderItem(StringIds.store_list_top_header)

            val storesTopTen = storeRepository.fetchTopStores()
            val storesNext = storeRepository.fetchOtherStores()

            // The list is cleared only after both fetches, so the old rows stay visible while
            // loading.
            items.clear()

            when {
                // With no top stores, the list is left with no header row.
                storesTopTen.isEmpty() -> {
                    loadFallbackStores()
                }

                else -> {
                    items.add(headerItem)
                    items.addAll(storesTopTen)
                    items.addAll(storesNext)
                }
            }
        }
    }

    /**
     * This replaces searchJob from inside showTopTen's coroutine. It appends to the list that
     * showTopTen just cleared.
     */
    private fun loadFallbackStores() {
        toastEvent.postValue(StringIds.store_list_loading)

        searchJob = viewModelScope.launch {
            // The result is ignored; the lists are then read again through the top and other
            // fetches.
            storeRepository.fetchStores()
            items.addAll(storeRepository.fetchTopStores())
            items.addAll(storeRepository.fetchOtherStores())
        }
    }
}
