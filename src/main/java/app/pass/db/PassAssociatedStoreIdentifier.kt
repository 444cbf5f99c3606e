/*
 * Defines a Room table row that ties one store entry to a pass. A row is identified by its pass
 * and its package URL together, and it is removed along with its parent pass through the cascading
 * foreign key.
 */
package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Represents an associated store identifier of pass
 */
@Entity(tableName = PassAssociatedStoreIdentifier.NAME, primaryKeys = ["packageUrl", "passId"], foreignKeys = [
    ForeignKey(entity = PassEntity::class, parentColumns = ["uuid"], childColumns = ["passId"], onDelete = ForeignKey.CASCADE)
])
/**
 * The composite key lets one pass hold several store entries, but only one row per packageUrl for
 * each pass; passId refers to PassEntity.uuid.
 */
data class PassAssociatedStoreIdentifier(
    // PK
    @ColumnInfo(name = "passId") val passId: String,

    // PK
    @ColumnInfo(name = "packageUrl") val packageUrl: String,

    @ColumnInfo(name = "iconUrl") val iconUrl: String,

    @ColumnInfo(name = "packageName") val packageName: String,

    @ColumnInfo(name = "description") val description: String,
) {
    companion object {
        const val NAME = "pass_associated_stores_identifiers_table"
    }
}
