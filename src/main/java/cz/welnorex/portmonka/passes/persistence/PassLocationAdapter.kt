/*
 * Tells Room how to insert a pass location, binding the nullable radius and active flag as SQL
 * NULL when they are absent.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassLocationEntity

class PassLocationAdapter(
) : EntityInsertAdapter<PassLocationEntity>() {
    override fun bind(statement: SQLiteStatement, entity: PassLocationEntity) {
        statement.bindText(1, entity.passId)
        statement.bindDouble(2, entity.latitude)
        statement.bindDouble(3, entity.longitude)
        statement.bindText(4, entity.titleText)
        // messageText is stored in the relevantText column.
        statement.bindText(5, entity.messageText)
        val _tmpradiusInMeters: Long? = entity.radiusInMeters
        // A null radius becomes NULL and not 0, so a missing radius and a zero radius stay
        // distinct.
        if (_tmpradiusInMeters == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpradiusInMeters)
        }
        // true maps to 1, false to 0 and null to NULL, since SQLite has no boolean type.
        val _tmp: Int? = entity.isActive?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmp.toLong())
        }
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `pass_location_table` (`passId`,`latitude`,`longitude`,`titleText`,`relevantText`,`radius`,`isActive`) VALUES (?,?,?,?,?,?,?)"
    }
}
