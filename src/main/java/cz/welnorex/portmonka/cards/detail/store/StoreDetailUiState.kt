/*
 * Immutable state for the store detail screen. Nullable fields stay null until a value is set.
 * Text fields start empty, and the opening-hours, expanded and loading flags all start true.
 */
package cz.welnorex.portmonka.cards.detail.store

import com.google.android.gms.maps.model.LatLng
import distance.StoreDistance

data class StoreDetailUiState(
    val storeLatLng: LatLng? = null,
    val navigateToStore: Unit? = null,
    val openWeb: String? = null,
    val callToNumber: String? = null,
    val writeEmail: String? = null,
    val storeName: String? = null,
    val storeAddress: String = "",
    val openingHours: String = "",
    val webAddress: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val logo: String = "",
    val logoCardColor: String = "",
    val storeDistance: StoreDistance? = null,
    val isOpeningHoursVisible: Boolean = true,
    val isExpanded: Boolean = true,
    val isLoadingVisible: Boolean = true,
)
