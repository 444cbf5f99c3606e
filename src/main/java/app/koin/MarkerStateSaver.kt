package app.koin

import androidx.compose.runtime.saveable.SaverScope
import com.google.android.gms.maps.model.LatLng

/**
 * Save side of MapPinState.Saver (the restore side is MapCallbackDispatcher(0)): only the pin's
 * position is saved.
 */
class MarkerStateSaver(val kind: Int) : (SaverScope, MapPinState) -> LatLng? {
    override fun invoke(scope: SaverScope, state: MapPinState): LatLng? = state.position.value
}
