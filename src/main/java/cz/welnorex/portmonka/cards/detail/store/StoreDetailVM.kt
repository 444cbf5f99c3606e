/*
 * Holds the state of the store detail screen. On creation it reads the store once and combines it
 * with the visibility flags and one-shot event values into one StoreDetailUiState, rebuilt
 * whenever any of them changes. Click handlers check the contact value and set an event flow. The
 * matching clear method resets that flow to null.
 */
package cz.welnorex.portmonka.cards.detail.store

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.StoreEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import distance.StoreDistance
import navigation.HtmlUtils

class StoreDetailVM(
    savedStateHandle: SavedStateHandle,
    private val cardRepository: CardDao
) : ViewModel() {

    /**
     * storeId picks the stored entity, while distance, logo and color come from the navigation
     * arguments rather than from the entity.
     */
    private val storeId: Long = StoreDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).storeId
    private val distance: Float = StoreDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).distanceM
    private val logo: String = StoreDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).logo
    private val color: String = StoreDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).color

    /**
     * Holds StoreDetailUiState defaults until the combined flow first emits.
     */
    private val _uiState = MutableStateFlow(StoreDetailUiState())
    val uiState: StateFlow<StoreDetailUiState> = _uiState.asStateFlow()
    /**
     * A non-null value is a pending action. A StateFlow ignores an assignment equal to its current
     * value, so the same event repeats only after it has been cleared.
     */
    private val _navigateToStoreFlow = MutableStateFlow<Unit?>(null)
    private val _loadingVisibleFlow = MutableStateFlow(false)
    /**
     * Both sections start visible, so the first toggle hides them.
     */
    private val _isOpeningHoursVisibleFlow = MutableStateFlow(true)
    private val _isContactsVisibleFlow = MutableStateFlow(true)
    private val _openOnWebFlow = MutableStateFlow<String?>(null)
    private val _callToNumberFlow = MutableStateFlow<String?>(null)
    private val _writeEmailFlow = MutableStateFlow<String?>(null)

    init {
        getStoreDetails()
    }

    private fun getStoreDetails() {
        // flowOf captures the single getStore result at launch, so later changes to the store do
        // not reach the state; only the flag and event flows cause new emissions.
        viewModelScope.launch {
            // The indexes below follow the order of the flows passed here
            combine(
                flowOf(cardRepository.getStore(storeId)),
                _loadingVisibleFlow,
                _navigateToStoreFlow,
                _openOnWebFlow,
                _callToNumberFlow,
                _writeEmailFlow,
                _isOpeningHoursVisibleFlow,
                _isContactsVisibleFlow
            ) { os ->
                val store = os[0] as StoreEntity
                val isLoadingVisible = os[1] as Boolean
                val navigateToStore = os[2] as Unit?
                val webAddress = os[3] as String?
                val callToNumber = os[4] as String?
                val writeEmail = os[5] as String?
                val isOpeningHoursVisible = os[6] as Boolean
                val isContactsVisible = os[7] as Boolean
                with(store) {
                    // A distance of 0 or less becomes null. For example, 250f becomes
                    // StoreDistance(250f). storeAddress joins the parts as "street, city, zip".
                    StoreDetailUiState(
                        storeLatLng = LatLng(lat, lon),
                        navigateToStore = navigateToStore,
                        callToNumber = callToNumber,
                        writeEmail = writeEmail,
                        openWeb = webAddress,
                        storeName = name,
                        storeAddress = "$address, $city, $zip",
                        openingHours = openingHours,
                        webAddress = web,
                        phoneNumber = phone,
                        email = email,
                        logo = logo,
                        logoCardColor = color,
                        storeDistance = distance.takeIf { it > 0 }?.let(::StoreDistance),
                        isExpanded = isContactsVisible,
                        isOpeningHoursVisible = isOpeningHoursVisible,
                        isLoadingVisible = isLoadingVisible
                    )
                }
            }.collect { _uiState.value = it }
        }
    }

    fun onEmailClicked() {
        // Only an address that HtmlUtils.isValidEmail accepts is set, as it stands, without a
        // prefix; otherwise the click does nothing.
        val emailToAddress = _uiState.value.email.takeIf(HtmlUtils::isValidEmail)

        if (emailToAddress != null) {
            _writeEmailFlow.value = emailToAddress
        }
    }

    fun onNavigateToStoreRequested() {
        _navigateToStoreFlow.value = Unit
    }

    fun onPhoneClicked() {
        val phoneNumber = _uiState.value.phoneNumber

        // Patterns.PHONE must match the whole string; for example 123456789 becomes tel:123456789,
        // while text containing letters is ignored.
        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
            _callToNumberFlow.value = "tel:$phoneNumber"
        }
    }

    fun toggleContacts() {
        _isContactsVisibleFlow.value = !_isContactsVisibleFlow.value
    }

    fun toggleOpeningHours() {
        _isOpeningHoursVisibleFlow.value = !_isOpeningHoursVisibleFlow.value
    }

    fun onWebClicked() {
        val webUrl = _uiState.value.webAddress
            .takeIf { it.startsWith("http://") || it.startsWith("https://") }

        if (webUrl != null) {
            _openOnWebFlow.value = webUrl
        }
    }

    /**
     * Resetting to null lets a later click on the same number emit again.
     */
    fun clearCallToNumber() {
        _callToNumberFlow.value = null
    }

    fun clearNavigateToStore() {
        _navigateToStoreFlow.value = null
    }

    fun clearOpenOnWeb() {
        _openOnWebFlow.value = null
    }

    fun clearWriteEmail() {
        _writeEmailFlow.value = null
    }
}
