package app.koin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.DragState

/**
 * A state object that can be hoisted to control and observe the position of a map marker.
 */
class MapPinState(position: LatLng) {
    /**
     * The marker position.
     */
    val position: MutableState<LatLng> = mutableStateOf(position)

    /**
     * A new pin starts hidden, and with its drag state at END.
     */
    val visible = mutableStateOf(false)

    val dragState = mutableStateOf(DragState.END)

    val marker: MutableState<Marker?> = mutableStateOf(null)

    /**
     * Associates this state with [marker]; only one marker may be associated at a time.
     */
    fun setMarker(marker: Marker?) {
        // The only allowed changes are attaching while nothing is attached, and detaching with
        // null. Attaching a second marker over the first throws IllegalStateException.
        check(this.marker.value == null || marker == null) {
            "MarkerState may only be associated with one Marker at a time."
        }
        this.marker.value = marker
    }

    /**
     * Only the position is saved. Restoring goes through MapCallbackDispatcher(0), so visibility,
     * drag state and marker are not kept.
     */
    companion object {
        /**
         * The default [Saver] implementation for [MapPinState].
         */
        val Saver: Saver<MapPinState, LatLng> = Saver(
            save = MarkerStateSaver(1) as (SaverScope.(MapPinState) -> LatLng?),
            restore = MapCallbackDispatcher(0) as ((LatLng) -> MapPinState?)
        )
    }
}
