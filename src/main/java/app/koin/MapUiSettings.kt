package app.koin

import java.util.Objects

/**
 * Ui settings for the map. These properties control what gestures and buttons are shown on
 * the map UI.
 */
public class MapUiSettings(
    /** Enables and disables the compass. */
    public val compassEnabled: Boolean = true,
    /** Enables and disables the indoor level picker. */
    public val indoorLevelPickerEnabled: Boolean = true,
    /** Enables and disables the map toolbar. */
    public val mapToolbarEnabled: Boolean = true,
    /** Enables and disables the My Location button. */
    public val myLocationButtonEnabled: Boolean = true,
    /** Enables and disables the rotate gesture. */
    public val rotationGesturesEnabled: Boolean = true,
    /** Enables and disables scroll gestures. */
    public val scrollGesturesEnabled: Boolean = true,
    /** Enables and disables scrolling during a rotate or zoom gesture. */
    public val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    /** Enables and disables tilt gestures. */
    public val tiltGesturesEnabled: Boolean = true,
    /** Enables and disables the zoom buttons. */
    public val zoomControlsEnabled: Boolean = true,
    /** Enables or disables zoom gestures. */
    public val zoomGesturesEnabled: Boolean = true
) {
    /**
     * Value equality over all ten flags. A new property must be added here, in hashCode and in
     * toString. If it is left out of this method, settings that differ only in that property
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MapUiSettings &&
            compassEnabled == other.compassEnabled &&
            indoorLevelPickerEnabled == other.indoorLevelPickerEnabled &&
            mapToolbarEnabled == other.mapToolbarEnabled &&
            myLocationButtonEnabled == other.myLocationButtonEnabled &&
            rotationGesturesEnabled == other.rotationGesturesEnabled &&
            scrollGesturesEnabled == other.scrollGesturesEnabled &&
            scrollGesturesEnabledDuringRotateOrZoom == other.scrollGesturesEnabledDuringRotateOrZoom &&
            tiltGesturesEnabled == other.tiltGesturesEnabled &&
            zoomControlsEnabled == other.zoomControlsEnabled &&
            zoomGesturesEnabled == other.zoomGesturesEnabled
    }

    /**
     * Must hash exactly the fields compared in equals, so that equal settings get the same hash.
     * Objects.hash boxes the ten flags into a new array on every call.
     */
    override fun hashCode(): Int = Objects.hash(
        compassEnabled,
        indoorLevelPickerEnabled,
        mapToolbarEnabled,
        myLocationButtonEnabled,
        rotationGesturesEnabled,
        scrollGesturesEnabled,
        scrollGesturesEnabledDuringRotateOrZoom,
        tiltGesturesEnabled,
        zoomControlsEnabled,
        zoomGesturesEnabled
    )

    /**
     * Lists every flag by name, so two logged settings can be compared field by field.
     */
    override fun toString(): String =
        "MapUiSettings(compassEnabled=$compassEnabled" +
            ", indoorLevelPickerEnabled=$indoorLevelPickerEnabled" +
            ", mapToolbarEnabled=$mapToolbarEnabled" +
            ", myLocationButtonEnabled=$myLocationButtonEnabled" +
            ", rotationGesturesEnabled=$rotationGesturesEnabled" +
            ", scrollGesturesEnabled=$scrollGesturesEnabled" +
            ", scrollGesturesEnabledDuringRotateOrZoom=$scrollGesturesEnabledDuringRotateOrZoom" +
            ", tiltGesturesEnabled=$tiltGesturesEnabled" +
            ", zoomControlsEnabled=$zoomControlsEnabled" +
            ", zoomGesturesEnabled=$zoomGesturesEnabled)"
}
