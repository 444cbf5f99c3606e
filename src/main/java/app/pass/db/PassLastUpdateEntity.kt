package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.ZonedDateTime

/**
 * In case of a pass update, the last update date of this pass is saved in this entity.
 */
@Entity(tableName = PassLastUpdateEntity.NAME)
class PassLastUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "passId")
    val passId: String,
    @ColumnInfo(name = "date")
    val date: ZonedDateTime? = null
) {

    override fun toString(): String {
        return "PassLastUpdateEntity(passId=$passId, date=$date)"
    }

    /**
     * A null date adds 0, and the hash stays consistent with equals over passId and date.
     */
    override fun hashCode(): Int {
        var result = passId.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares both columns even though only passId is the key. Entries for one pass with
     * different dates are unequal, and with no foreign key a row outlives its pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassLastUpdateEntity) return false

        if (passId != other.passId) return false
        return date == other.date
    }

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_last_update"
    }
}
