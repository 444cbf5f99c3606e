package app.koin

import androidx.compose.runtime.Immutable

/**
 * Defines the underlying map type, carrying the numeric value passed to the map.
 */
@Immutable
public enum class MapType(
    private val value: Int
) {

    /**
     * getValue passes these numbers to the map as they are, so they must not be renumbered.
     */
    NONE(0),

    NORMAL(1),

    SATELLITE(2),

    TERRAIN(3),

    HYBRID(4);

    /**
     * Returns the numeric map type value.
     */
    public fun getValue(): Int = value
}
