/*
 * Tells Room how to insert or replace the last-update timestamp for a pass type.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassTypeLastUpdateEntity

class PassTypeLastUpdateAdapter(
) : EntityInsertAdapter<PassTypeLastUpdateEntity>() {
    override fun bind(statement: SQLiteStatement, entity: PassTypeLastUpdateEntity) {
        statement.bindText(1, entity.passTypeId)
        // The timestamp is bound as text, the form that getTimestampByPassTypeId in PassDao reads
        // back.
        statement.bindText(2, entity.timestamp)
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `pass_type_last_update` (`passTypeId`,`timestamp`) VALUES (?,?)"
    }
}
