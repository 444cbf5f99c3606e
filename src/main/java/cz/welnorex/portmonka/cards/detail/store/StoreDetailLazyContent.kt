/*
 * Builds the lazy list of the store detail screen from one UI state snapshot and the screen's
 * callbacks.
 */
package cz.welnorex.portmonka.cards.detail.store

import K2.d_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.google.android.gms.maps.model.LatLng

/**
 * Implementing the function type lets an instance be passed directly as list content; each
 * instance reflects only the uiState it was built with.
 */
class StoreDetailLazyContent(private val uiState: StoreDetailUiState, private val context: Context, private val mapSettings: d_2, private val hasLocation: Boolean, private val location: LatLng?, private val onOpeningHoursClicked: () -> Unit, private val onContactsClicked: () -> Unit, private val onWebAddressClicked: () -> Unit, private val onPhoneNumberClicked: () -> Unit, private val onEmailAddressClicked: () -> Unit, private val onNavigateToStoreClicked: () -> Unit) : (LazyListScope) -> Unit {

    /**
     * Adds five items in fixed order: store card, map, navigation, opening hours, contacts. None
     * has a key, so items are identified by position. onContactsClicked is wired as the contacts
     * toggle.
     */
    override fun invoke(scope: LazyListScope) {
        scope.run { item { StoreDetailCardItem(uiState = uiState) } }
        scope.run { item { StoreMapCardItem(context = context, mapSettings = mapSettings, hasLocation = hasLocation, location = location, uiState = uiState) } }
        scope.run { item { NavigateToStoreItem(uiState = uiState, onNavigateToStoreClicked = onNavigateToStoreClicked) } }
        scope.run { item { OpeningHoursToggleItem(uiState = uiState, onOpeningHoursClicked = onOpeningHoursClicked) } }
        scope.run { item { ContactsItem(uiState = uiState, onToggleContactsClicked = onContactsClicked, onWebAddressClicked = onWebAddressClicked, onPhoneNumberClicked = onPhoneNumberClicked, onEmailAddressClicked = onEmailAddressClicked) } }
    }
}
