/*
 * Stores one translated text for one pass field in one locale. The key of field key, pass id and
 * locale allows at most one text per locale, and rows are deleted along with their pass. As a data
 * class, equality comes from all four properties.
 */
package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Entity that stores one locale to one pass field.
 */
@Entity(
    tableName = PassLocaleFieldEntity.NAME,
    primaryKeys = ["key", "passId", "locale"],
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
 * The property named value is persisted in the column named label.
 */
data class PassLocaleFieldEntity(
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "label") val value: String,
    @ColumnInfo(name = "locale") val locale: String,
    @ColumnInfo(name = "passId") val passId: String
) {

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_field_locale_table"
    }
}
