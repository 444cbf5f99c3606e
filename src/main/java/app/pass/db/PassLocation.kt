/*
 * Room result type, not a table: it pairs a location row with the importance row whose passId
 * matches. Room fills locationImportance by looking up that row through the relation.
 */
package app.pass.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Data structure used to store location-relevant pass
 */
class PassLocation(
    @Embedded
    val location: PassLocationEntity? = null,
    @Relation(
        parentColumn = "passId",
        entityColumn = "passId"
    )
    val locationImportance: PassLocationImportanceEntity? = null
) {

    /**
     * Either part may be null and then adds 0 to the hash. This matches equals, where two nulls
     * compare equal.
     */
    override fun hashCode(): Int {
        var result = location?.hashCode() ?: 0
        result = 31 * result + (locationImportance?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassLocation) return false

        if (location != other.location) return false
        return locationImportance == other.locationImportance
    }

    override fun toString(): String {
        return "PassLocation(location=$location, locationImportance=$locationImportance)"
    }
}
