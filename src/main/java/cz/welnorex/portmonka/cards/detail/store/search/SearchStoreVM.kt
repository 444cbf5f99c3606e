/*
 * Builds the store list for a search screen and opens a store's detail screen when one is tapped.
 * startSearch must run first: it sets the lateinit title and launchType that mapToItems and
 * onItemClicked read. It then picks a search coroutine by launch type and launches it on
 * viewModelScope, wrapped in SearchLaunchCoroutine. mapToItems wraps each StoreEntity in a
 * StoreItem, gives it the launch type's last known location when there is one, and sorts the items
 * by distance.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import cz.welnorex.portmonka.data.promo.PromotionRepository
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.search.BaseSearchVM
import cz.tomatolabs.portmonka.R
import stores.StoreItem
import app.analytics.NavAction
import cz.welnorex.portmonka.cards.detail.store.StoreDetailArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storesearch.CardDetailSearchCoroutine
import storesearch.PromotionDetailSearchCoroutine
import storesearch.SearchLaunchCoroutine
import cz.welnorex.portmonka.data.card.CardDao

class SearchStoreVM(internal val cardRepository: CardDao, internal val promotionRepository: PromotionRepository): BaseSearchVM<StoreItem, StoreEntity>() {

    /**
     * Read by onItemClicked, so a click before startSearch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    lateinit var launchType: SearchStoreLaunchType

    override val adapterItemId: Int
        get() {
            return R.layout.item_store
        }

    override suspend fun mapToItems(list: List<StoreEntity>): List<StoreItem> {
        // Mapping and sorting run on the Default dispatcher, off the main thread.
        return withContext(Dispatchers.Default) {
            list
                .map {
                    // The location is set only when launchType has one; otherwise the item keeps
                    // whatever distance it already carries.
                    StoreItem(it).also { storeItem ->
                        launchType.lastKnownLocation?.let { latLng ->
                            storeItem.setLocation(latLng)
                        }
                    }
                }
                .sortedWith(DistanceComparator())
        }
    }

    fun startSearch(title: String, launchType: SearchStoreLaunchType) {
        this.title = title
        this.launchType = launchType

        // The when has no else branch, so as an expression it compiles only because these two
        // cases cover every SearchStoreLaunchType.
        val coroutine: suspend CoroutineScope.() -> Unit = when(launchType) {
            is FromCardDetail -> CardDetailSearchCoroutine(
                this, launchType
            )
            is FromPromotionDetail -> PromotionDetailSearchCoroutine(
                this, launchType
            )
        }

        // Each call launches a new coroutine, and nothing here cancels one started earlier.
        viewModelScope.launch(block = SearchLaunchCoroutine(this@SearchStoreVM, coroutine))

    }

    /** The older store search screen's name for startSearch. */
    fun T(info: String, launchType: SearchStoreLaunchType) = startSearch(info, launchType)

    override fun onItemClicked(item: Any) {
        val store = item as StoreItem
        // A missing distance is passed on as -1f.
        val distance = store.distance?.toFloat() ?: -1f
        val args = StoreDetailArgs(
            cardName = title,
            selectedStoreId = store.id,
            distance
        ).toBundle()

        navigate(
            NavAction(
                args, R.id.action_searchStoreFragment_to_storeDetailFragment
            )
        )
    }

    // Sorting stores
    private class DistanceComparator : Comparator<StoreItem> {

        override fun compare(p0: StoreItem, p1: StoreItem): Int {
            // compareValues puts null before any value, so distances null, 120 and 40 sort as
            // null, 40, 120.
            return compareValues(p0.distance, p1.distance)
        }
    }

}
