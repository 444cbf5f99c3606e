/*
 * Drives a store map and list for a loyalty card or a promotion. startLoading must run first, with
 * a card id or a promoId from the navigation args. Store data from the card DAO enters through
 * onStoresLoaded, and location updates enter through onLocationChanged. Both sort the stores by
 * distance, restart UpdateMarkersCoroutine with the sorted list and move the camera. The init
 * block combines seven private flows into the single MapUiState that the UI observes.
 */
package cz.welnorex.portmonka.cards.detail.map

import analytics2.AnalyticsLogger
import app.analytics.NavAction
import android.location.Location
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.store.StoreDetailFragmentArgs
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.promo.PromotionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.Store2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MapVM(
    savedStateHandle: SavedStateHandle,
    internal val cardRepository: CardDao,
    internal val promotionRepo: PromotionRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    /**
     * If this is null, startLoading requires an explicit cardId.
     */
    private val promoId = MapFragmentArgs.fromSavedStateHandle(savedStateHandle).promoId

    private val _uiState = MutableStateFlow(MapUiState())
    val uiState = _uiState.asStateFlow()


    private val defaultLocation = LatLng(50.0755, 14.4378) //gps coordinates of Praha
    internal val _markerOptions = MutableStateFlow(listOf<MarkerOptions>())
    internal val _stores = MutableStateFlow(listOf<Store2>())
    /**
     * Null means no camera move is pending; updateMapCamera replaces the value on every store or
     * location change.
     */
    private val _updateMapEvent = MutableStateFlow<CameraUpdate?>(null)
    private val _navigateToFlow = MutableStateFlow<NavAction?>(null)
    private val _lastLocation = MutableStateFlow<Location?>(null)

    private val _cardId = MutableStateFlow<Long?>(null)
    private val _cardName = MutableStateFlow<String?>(null)
    internal val _showDownloadError = MutableStateFlow<Boolean>(false)
    internal val _loadingValue = MutableStateFlow(true)
    /**
     * These start as empty strings and are passed into the store detail arguments through orEmpty,
     * so a null seller logo or color becomes an empty string there.
     */
    internal val _logo = MutableStateFlow<String?>("")
    internal val _color = MutableStateFlow<String?>("")
    private val _scrollShopListToTop = MutableStateFlow(false)
    /**
     * This is true only until the first location update that finds stores, so the list scrolls to
     * the top at most once per view model.
     */
    private val initShopScroll = AtomicBoolean(true)

    /**
     * The job is kept so that a newer sorted list can cancel marker work still running for an
     * older one.
     */
    private var updateMarkerJob: Job? = null

    init {
        // With seven flows, combine passes an untyped array, so the indices in the casts must
        // follow the argument order; loading is index 5, not 2.
        viewModelScope.launch {
            combine(
                _stores,
                _markerOptions,
                _updateMapEvent,
                _navigateToFlow,
                _showDownloadError,
                _loadingValue,
                _scrollShopListToTop
            ) { values ->

                return@combine MapUiState(
                    stores = values[0] as List<Store2>,
                    markerOptions = values[1] as List<MarkerOptions>,
                    loading = values[5] as Boolean,
                    cameraUpdate = values[2] as CameraUpdate?,
                    navigateTo = values[3] as NavAction?,
                    showDownloadError = values[4] as Boolean,
                    scrollShopListToTop = values[6] as Boolean,
                )
            }.collect { state ->
                _uiState.value = state
            }

        }
    }


    /**
     * Stores are sorted before _stores is published, and updateMapCamera runs after it because it
     * reads _stores.value to pick the nearest store.
     */
    internal fun onStoresLoaded(data: List<StoreEntity>) {
        var tempStores = data.map { storeEntity -> Store2(storeEntity) }
        tempStores = sortStores(tempStores)
        updateMarkerJob?.cancel()
        updateMarkerJob = viewModelScope.launch { UpdateMarkersCoroutine(tempStores, this@MapVM) }
        _stores.value = tempStores
        updateMapCamera()
        _loadingValue.value = false
        _showDownloadError.value = false
    }


    fun startLoading(cardId: Long? = null) {
        // At least one source of stores is required; if both are present, both loads run.
        if (cardId == null && promoId == null) throw IllegalStateException("You have to set card id or promo id")

        promoId?.let { promoIdNotNull ->
            val parsedPromoId = promoIdNotNull.toLong()
            viewModelScope.launch {
                initFromPromotions(parsedPromoId)
            }
        }

        cardId?.let {
            viewModelScope.launch {

                val cards = cardRepository.getCardById(cardId)

                cards.loyaltyProgram?.let { lp ->
                    lp.loyaltyProgram?.let { lpc ->
                        _loadingValue.value = true
                        val stores = cardRepository.getStoresBySellerId(lpc.sellerId)

                        // A null result from the DAO is shown as a download error and stops the
                        // spinner.
                        stores?.let {
                            onStoresLoaded(stores)
                        } ?: run {
                            _loadingValue.value = false
                            _showDownloadError.value = true
                        }
                    }
                }
                cards.loyaltyProgram?.seller?.let { seller ->
                    _logo.value = seller.logo
                    _color.value = seller.color
                }
            }
            // These assignments run at once, before the launched lookup finishes.
            _cardId.value = cardId
            _cardName.value = null
        }
    }


    fun onStoreClicked(store: Store2) {
        // -1 stands for an unknown distance, because the detail arguments take a non-null Float.
        val distance = store.distance?.toFloat() ?: -1f
        val bundle = StoreDetailFragmentArgs(
            _color.value.orEmpty(),
            _logo.value.orEmpty(),
            store.name,
            store.id,
            distance
        ).toBundle()
        // A StateFlow replays its current value to new collectors, so this action stays pending
        // until clearNavigation resets it.
        _navigateToFlow.value = NavAction.Action(R.id.storeDetailFragment, bundle)
        logEventWithDefaults(
            "cards_store_detail_opened", bundleOf(
                "name" to _cardName.value,
                "item_name" to store.name
            )
        )
    }

    fun onLocationChanged(location: Location) {
        _lastLocation.value = location
        // With no stores yet, only the location is saved; the next onStoresLoaded sorts using it.
        if (_stores.value.isNotEmpty()) {
            var tempStores = _stores.value
            tempStores = sortStores(tempStores)
            updateMarkerJob?.cancel()
            updateMarkerJob = viewModelScope.launch { UpdateMarkersCoroutine(tempStores, this@MapVM) }
            _stores.value = tempStores
            // On the first call this emits true, and on every later call false; onScrollHandled
            // clears it after the UI scrolls.
            _scrollShopListToTop.value = initShopScroll.get()
            initShopScroll.set(false)
            updateMapCamera()
        }
    }

    fun dismissDownloadError() {
        _showDownloadError.value = false
    }

    fun clearNavigation() {
        _navigateToFlow.value = null
    }

    fun onScrollHandled() {
        _scrollShopListToTop.value = false
    }


    fun sortStores(stores: List<Store2>): List<Store2> {
        // Each store's distance is refreshed in place from the last location, which may be null,
        // and then a new sorted list is returned.
        return stores.onEach {
            it.updateDistance(_lastLocation.value)
        }
            .sortedWith(StoreDistanceComparator())
    }

    fun updateMapCamera() {
        val cameraUpdate =
            if (_lastLocation.value != null && _stores.value.isNotEmpty()) {
                val cameraPosition = _stores.value.firstOrNull()?.latLng
                    ?: LatLng(0.0, 0.0)
                CameraUpdateFactory.newLatLngZoom(cameraPosition, ZOOM_STORE)
            } else {
                CameraUpdateFactory.newLatLngZoom(defaultLocation, ZOOM_DEFAULT_POSITION)
            }
        _updateMapEvent.value = cameraUpdate
    }


    class StoreDistanceComparator : Comparator<Store2> {
        override fun compare(o1: Store2, o2: Store2): Int {
            // compareValues orders null before any number, so stores with unknown distance come
            // first: null, 120.0, 45.0 sorts to null, 45.0, 120.0.
            return compareValues(o1.distance, o2.distance)
        }
    }

    companion object {
        /**
         * The wider zoom is for the default position, and the closer zoom is for centering on the
         * nearest store.
         */
        private const val ZOOM_DEFAULT_POSITION = 10f
        private const val ZOOM_STORE = 15f
    }
}
