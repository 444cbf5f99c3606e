package app.koin

import androidx.compose.runtime.Immutable
import com.google.android.gms.maps.GoogleMap

/** A reason for why the camera moved, forwarded from Google Maps SDK. */
@Immutable
public enum class CameraMoveReason(private val value: Int) {
    /** Sentinel value to denote that it is unknown why the camera moved. */
    UNKNOWN(-2),

    /** The camera hasn't moved yet. */
    NO_MOVEMENT_YET(-1),

    /** The camera moved because of a gesture. */
    GESTURE(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE),

    /** The camera moved because of a method call from the Google Maps API. */
    API_ANIMATION(GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION),

    /** The camera moved because of developer initiated custom code. */
    DEVELOPER_ANIMATION(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);

    /**
     * Returns the value as defined by the Google Maps SDK.
     */
    public fun getValue(): Int = value

    /**
     * UNKNOWN and NO_MOVEMENT_YET are negative, so they cannot collide with the SDK reason
     * constants, which are positive. The empty companion lets extension functions be declared on
     * CameraMoveReason.Companion.
     */
    public companion object
}
