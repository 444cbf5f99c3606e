/*
 * Holds a map point tied to a pass, with title, message text, an optional radius and an active
 * flag. The key of pass id, latitude and longitude allows many points per pass but not the same
 * coordinates twice. Rows are cascade-deleted with their pass.
 */
package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

/**
 * Entity for location on the map.
 */
@Entity(
    tableName = PassLocationEntity.NAME,
    primaryKeys = ["passId", "latitude", "longitude"],
    foreignKeys = [
        ForeignKey(
            entity = PassEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["passId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PassLocationEntity(
    @ColumnInfo(name = "passId")
    val passId: String,
    @ColumnInfo(name = "latitude")
    val latitude: Double,
    @ColumnInfo(name = "longitude")
    val longitude: Double,
    @ColumnInfo(name = "titleText")
    val titleText: String,
    @ColumnInfo(name = "relevantText")
    val messageText: String,
    @ColumnInfo(name = "radius")
    val radiusInMeters: Long?,
    @ColumnInfo(name = "isActive")
    val isActive: Boolean? = false
) {

    /**
     * Computed at construction and never stored: the three key columns are joined with a separator
     * and hashed. For example, passId "p" at 1.0, 2.0 hashes the string "p☺1.0☺2.0", so equal keys
     * always give equal ids.
     */
    @Ignore
    val notificationId = listOf(passId, latitude, longitude).joinToString(
        separator = "☺"
    ).hashCode()

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_location_table"
    }
}
