/*
 * Keeps one integer importance per pass. Here passId is both the primary key and a cascading
 * foreign key to the pass, so a pass has at most one such row and loses it on deletion.
 */
package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Entity for location importance.
 */
@Entity(
    tableName = PassLocationImportanceEntity.NAME,
    foreignKeys = [
        ForeignKey(
            entity = PassEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["passId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * PassLocation attaches this row to each location with the same passId.
 */
data class PassLocationImportanceEntity(
    @PrimaryKey
    @ColumnInfo(name = "passId")
    val passId: String,
    @ColumnInfo(name = "importance")
    val importance: Int
) {

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_location_importance_table"
    }
}
