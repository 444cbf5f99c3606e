/*
 * Downloads leaflets once, wraps each in an AdapterItem and lets the user narrow them by one of
 * seven sections. init fetches the list while progress shows, keeps it in allAdapterItems, then
 * registers filterLeaflets for section changes. On failure it shows a message whose action runs
 * init again. Each section change calls trackEvent with a per-section id and resets the scroll
 * offset. It then either builds a layout manager state from all items or hands the full list and
 * this view model to the coroutine filter helpers.
 */
package cz.welnorex.portmonka.leaflets

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.tomatolabs.portmonka.R
import kotlinx.coroutines.launch
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import leafletfilter.LayoutManagerFactory
import leafletfilter.LayoutManagerState
import leafletfilter.filterItemsCoroutine
import leafletfilter.resetItemsCoroutine
import leafletitems.AdapterItem
import app.analytics.SingleLiveEvent
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import sectionfilter.SectionFilter
import sectionfilter.SectionFilterController
import sectionfilter.SectionFilterDelegate
import cz.welnorex.portmonka.data.settings.SettingsRepository

class LeafletsVM(
    private val leafletsRepository: LeafletsRepository,
    private val settingsRepository: SettingsRepository
) : BaseVM(), ProgressAware, SectionFilterController {

    /**
     * Starts idle so no loader shows before init runs.
     */
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /**
     * The list view binds to this observable list; updateDisplayedItems refills it in place.
     */
    val displayedAdapterItems = ObservableArrayList<Any>()
    val setLayoutManagerLiveData = MutableLiveData<LayoutManagerState>()
    val scrollToPositionLiveEvent = SingleLiveEvent<Int>()

    /**
     * The first arguments run 0 to 6 in list order, matching the cases filterLeaflets handles.
     */
    private val filterDelegate = SectionFilterDelegate {
        listOf(
            SectionFilter(0, R.string.leaflets_all, R.drawable.ic_leaflet, R.drawable.ic_leaflet_selected),
            SectionFilter(1, R.string.leaflets_food, R.drawable.ic_basket, R.drawable.ic_basket_selected),
            SectionFilter(2, R.string.leaflets_drugstore, R.drawable.ic_bag, R.drawable.ic_bag_selected),
            SectionFilter(3, R.string.leaflets_pharmacy, R.drawable.ic_pharmacy, R.drawable.ic_pharmacy_selected),
            SectionFilter(4, R.string.leaflets_electronics, R.drawable.ic_computer, R.drawable.ic_computer_selected),
            SectionFilter(5, R.string.leaflets_furniture, R.drawable.ic_furniture, R.drawable.ic_furniture_selected),
            SectionFilter(6, R.string.leaflets_other, R.drawable.ic_book, R.drawable.ic_book_selected),
        )
    }

    val openAkcniCenyEvent = SingleLiveEvent<CountryEntity>()

    /**
     * Sum of scroll deltas since the last section change.
     */
    private var recyclerScrollOffset = 0

    /**
     * Null until the first successful download; init uses null to decide whether to fetch.
     */
    var allAdapterItems: List<AdapterItem>? = null

    override fun getSectionFilters() = filterDelegate.filters

    fun init() {
        // A repeated init after success does nothing, so the filter observer is never registered
        // twice.
        if (allAdapterItems == null) {
            viewModelScope.launch {
                showProgress(R.string.leaflets_downloading)
                val leaflets = leafletsRepository.getLeaflets()
                // A null result counts as a failed download.
                if (leaflets != null) {
                    allAdapterItems = leaflets.map { leaflet -> AdapterItem(leaflet) }
                    observeFilterChanges { filterLeaflets(it) }
                    hideProgress()
                } else {
                    showMessage(R.string.leaflets_download_fail) {
                        // allAdapterItems is still null here, so this retry fetches again.
                        init()
                    }
                }
            }
        }
    }

    /**
     * For example, deltas of 300 then -100 leave 200 until the next section change.
     */
    fun addScrollOffset(delta: Int) {
        recyclerScrollOffset += delta
    }

    private fun filterLeaflets(selectedFilter: Int) {
        // Any value other than 0 to 5, including 6, is tracked as other.
        val id = when (selectedFilter) {
            0 -> "leaflets_filter_all"
            1 -> "leaflets_filter_food"
            2 -> "leaflets_filter_drugstore"
            3 -> "leaflets_filter_pharmacy"
            4 -> "leaflets_filter_electronics"
            5 -> "leaflets_filter_furniture"
            else -> "leaflets_filter_other"
        }
        trackEvent(id)

        // Reset first, so the next updateDisplayedItems emits 0 unless the user scrolls before it.
        recyclerScrollOffset = 0
        when (selectedFilter) {
            // All sections: the full list goes straight into a new layout manager state, with no
            // coroutine.
            0 -> {
                //show all items
                allAdapterItems?.let {
                    setLayoutManagerLiveData.value = LayoutManagerState(LayoutManagerFactory(it), it)
                }
            }
            // Other (6) passes the full list to resetItemsCoroutine instead of filtering by
            // number.
            6 -> {
                allAdapterItems?.let {
                    viewModelScope.launch {
                        resetItemsCoroutine(it, this@LeafletsVM)
                    }
                }
            }
            else -> {
                //do filter with selected Id
                allAdapterItems?.let {
                    viewModelScope.launch {
                        filterItemsCoroutine(it, this@LeafletsVM, selectedFilter)
                    }
                }
            }
        }
    }


    /**
     * Builds the layout manager state the same way as the all-sections case.
     */
    fun updateLayoutManager(adapterItems: List<AdapterItem>) {
        setLayoutManagerLiveData.value = LayoutManagerState(LayoutManagerFactory(adapterItems), adapterItems)
    }

    /**
     * Clears and then refills the list, then emits the current offset for the screen to scroll to.
     */
    fun updateDisplayedItems(displayed: List<Any>) {
        displayedAdapterItems.clear()
        displayedAdapterItems.addAll(displayed)
        scrollToPositionLiveEvent.value = recyclerScrollOffset
    }

    fun clearDisplayedItems() {
        displayedAdapterItems.clear()
    }

    override fun selectSectionFilter(sectionFilter: SectionFilter) {
        filterDelegate.select(sectionFilter)
    }

    /**
     * Each call adds onChange to the delegate; init makes this call once.
     */
    override fun observeFilterChanges(onChange: (Int) -> Unit) {
        filterDelegate.observeChanges(onChange)
    }

}
