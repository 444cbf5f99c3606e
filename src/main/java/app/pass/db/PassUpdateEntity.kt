package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity for pass type ids which are to be updated.
 */
@Entity(
    tableName = PassUpdateEntity.NAME
)
/**
 * passTypeId is the only column and key, so a type is queued at most once. Equality and hash use
 * that id alone, matching the key.
 */
class PassUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "passTypeId")
    val passTypeId: String
) {

    override fun toString(): String {
        return "PassUpdateEntity(passTypeId=$passTypeId)"
    }

    override fun hashCode(): Int {
        return passTypeId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassUpdateEntity) return false

        return passTypeId == other.passTypeId
    }

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_update"
    }
}
