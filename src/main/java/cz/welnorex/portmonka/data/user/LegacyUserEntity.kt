/*
 * Pairs a nullable id with a nullable sync timestamp, both mapped to Room columns and compared by
 * value. UserProfileEntity embeds it with the legacy_ prefix, so its columns become legacy_id and
 * legacy_synced_at.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.ColumnInfo
import org.threeten.bp.ZonedDateTime

class LegacyUserEntity(@ColumnInfo(name = "id") val id: String?, @ColumnInfo(name = "synced_at") val syncedAt: ZonedDateTime?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyUserEntity) return false

        if (id != other.id) return false
        if (syncedAt != other.syncedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (syncedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LegacyUserEntity(id=$id, syncedAt=$syncedAt)"
    }
}
