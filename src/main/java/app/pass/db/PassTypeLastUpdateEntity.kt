package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * In case of a pass type id update, the last update date of this pass type ID is saved in this entity.
 */
@Entity(tableName = PassTypeLastUpdateEntity.NAME)
class PassTypeLastUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "passTypeId")
    val passTypeId: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: String
) {
    override fun toString(): String {
        return "PassTypeIdLastUpdateEntity(passTypeId=$passTypeId, timestamp=$timestamp)"
    }

    /**
     * One row per pass type id. The timestamp is a non-null String compared as exact text, and
     * with no foreign key a row outlives any pass using that type.
     */
    override fun hashCode(): Int {
        var result = passTypeId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * Both columns are compared even though only passTypeId is the primary key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassTypeLastUpdateEntity) return false

        if (passTypeId != other.passTypeId) return false
        return timestamp == other.timestamp
    }

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_type_last_update"
    }
}
